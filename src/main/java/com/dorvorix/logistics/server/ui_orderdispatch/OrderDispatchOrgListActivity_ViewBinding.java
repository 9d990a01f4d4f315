/*
 * Binds the activity's six view fields to views found by id and clears them again on unbind,
 * following Butter Knife's Unbinder contract.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class OrderDispatchOrgListActivity_ViewBinding implements Unbinder {
  private OrderDispatchOrgListActivity target;

  @UiThread
  public OrderDispatchOrgListActivity_ViewBinding(OrderDispatchOrgListActivity target) {
    // Looks views up under the window's decor view, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDispatchOrgListActivity_ViewBinding(OrderDispatchOrgListActivity target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's declared type; the quoted text
    // names the field in any error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.actionBarRightBtn = Utils.findRequiredViewAsType(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    target.etOrgName = Utils.findRequiredViewAsType(source, R.id.et_order_dispatch_org_name, "field 'etOrgName'", EditText.class);
    target.tvBtnOrgCheck = Utils.findRequiredViewAsType(source, R.id.tv_btn_order_dispatch_org_check, "field 'tvBtnOrgCheck'", TextView.class);
    target.btnMinusDay = Utils.findRequiredViewAsType(source, R.id.btn_minus_day, "field 'btnMinusDay'", Button.class);
    target.rvOrderDispatchOrgList = Utils.findRequiredViewAsType(source, R.id.rv_order_dispatch_org_list, "field 'rvOrderDispatchOrgList'", ExRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDispatchOrgListActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds references to these views after
    // unbind.
    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.etOrgName = null;
    target.tvBtnOrgCheck = null;
    target.btnMinusDay = null;
    target.rvOrderDispatchOrgList = null;
  }
}
