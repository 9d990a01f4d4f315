/*
 * Looks up the activity's title TextView and ZrcListView by id and assigns them to its fields;
 * unbind clears those fields again.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.ZrcListView.ZrcListView;

public class ServerREGoodsCheckListActivity_ViewBinding implements Unbinder {
  private ServerREGoodsCheckListActivity target;

  @UiThread
  public ServerREGoodsCheckListActivity_ViewBinding(ServerREGoodsCheckListActivity target) {
    // Uses the activity window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerREGoodsCheckListActivity_ViewBinding(ServerREGoodsCheckListActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ZrcListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerREGoodsCheckListActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;
  }
}
