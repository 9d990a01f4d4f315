/*
 * Binds the activity's three view fields by id from the given root view, and sets them back to
 * null on unbind.
 */
package com.dorvorix.logistics.server.ui_notify.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;

public class NotifyListActivity_ViewBinding implements Unbinder {
  private NotifyListActivity target;

  @UiThread
  public NotifyListActivity_ViewBinding(NotifyListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyListActivity_ViewBinding(NotifyListActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to be present and of the given type. The quoted field
    // description is used in the error if it is not.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyListActivity target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.rvList = null;
    target.svList = null;
  }
}
