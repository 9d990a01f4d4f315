/*
 * Binds the six view fields of OrderCheckOrgListActivity by looking up each id in a source view.
 * When only the activity is given, the window's decor view is used as the source. unbind clears
 * the fields again.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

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

public class OrderCheckOrgListActivity_ViewBinding implements Unbinder {
  private OrderCheckOrgListActivity target;

  @UiThread
  public OrderCheckOrgListActivity_ViewBinding(OrderCheckOrgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckOrgListActivity_ViewBinding(OrderCheckOrgListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in the given description, when an id is
    // absent or has the wrong view type. A layout missing any of these ids therefore fails at bind
    // time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.actionBarRightBtn = Utils.findRequiredViewAsType(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    target.etOrgName = Utils.findRequiredViewAsType(source, R.id.et_order_check_org_name, "field 'etOrgName'", EditText.class);
    target.tvBtnOrgCheck = Utils.findRequiredViewAsType(source, R.id.tv_btn_order_check_org_check, "field 'tvBtnOrgCheck'", TextView.class);
    target.btnMinusDay = Utils.findRequiredViewAsType(source, R.id.btn_minus_day, "field 'btnMinusDay'", Button.class);
    target.rvOrderCheckOrgList = Utils.findRequiredViewAsType(source, R.id.rv_order_check_org_list, "field 'rvOrderCheckOrgList'", ExRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckOrgListActivity target = this.target;
    // A second unbind throws, because target is cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbind.
    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.etOrgName = null;
    target.tvBtnOrgCheck = null;
    target.btnMinusDay = null;
    target.rvOrderCheckOrgList = null;
  }
}
