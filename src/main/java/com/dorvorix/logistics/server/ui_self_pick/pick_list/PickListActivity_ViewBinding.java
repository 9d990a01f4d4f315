/*
 * Butter Knife binding for PickListActivity: the constructor finds each view by id in the source
 * tree, casts it to the field's type and assigns it, and sends back-button clicks to onClick.
 * unbind undoes this by nulling the fields and detaching the click listener.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class PickListActivity_ViewBinding implements Unbinder {
  private PickListActivity target;

  private View actionBarLeftBtnView;

  @UiThread
  public PickListActivity_ViewBinding(PickListActivity target) {
    // Uses the window's decor view as the root, so all ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickListActivity_ViewBinding(final PickListActivity target, View source) {
    this.target = target;

    // A required lookup; Butter Knife throws if the id is absent or the view is not of the
    // requested type.
    target.rvSelfPickList = Utils.findRequiredViewAsType(source, R.id.rv_self_pick_list, "field 'rvSelfPickList'", ExRecyclerView.class);
    target.tvPackageCount = Utils.findRequiredViewAsType(source, R.id.tv_package_count, "field 'tvPackageCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_bar_left_btn, "field 'actionBarLeftBtn' and method 'onClick'");
    target.actionBarLeftBtn = Utils.castView(view, R.id.action_bar_left_btn, "field 'actionBarLeftBtn'", Button.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    actionBarLeftBtnView = view;
    // Debouncing filters rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.actionBarRightBtn = Utils.findRequiredViewAsType(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickListActivity target = this.target;
    // target is nulled below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelfPickList = null;
    target.tvPackageCount = null;
    target.actionBarLeftBtn = null;
    target.actionBar = null;
    target.actionBarRightBtn = null;

    // Detaching the listener stops it from keeping a reference to the activity.
    actionBarLeftBtnView.setOnClickListener(null);
    actionBarLeftBtnView = null;
  }
}
