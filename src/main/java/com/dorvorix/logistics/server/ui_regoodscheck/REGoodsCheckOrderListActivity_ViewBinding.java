/*
 * Fills the activity's annotated view fields by looking up each id in a source view and casting it
 * to the field's type, and clears them again on unbind.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class REGoodsCheckOrderListActivity_ViewBinding implements Unbinder {
  private REGoodsCheckOrderListActivity target;

  @UiThread
  public REGoodsCheckOrderListActivity_ViewBinding(REGoodsCheckOrderListActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public REGoodsCheckOrderListActivity_ViewBinding(REGoodsCheckOrderListActivity target,
      View source) {
    this.target = target;

    // A required view that is missing or of another type makes binding fail with an exception
    // naming the field given in the string.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.etOrderNo = Utils.findRequiredViewAsType(source, R.id.et_regoods_check_order_no, "field 'etOrderNo'", EditText.class);
    target.tvBtnOrderCheck = Utils.findRequiredViewAsType(source, R.id.tv_btn_regoods_check_order_check, "field 'tvBtnOrderCheck'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvToCheckOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_to_check_order_num, "field 'tvToCheckOrderNum'", TextView.class);
    target.tvPartsNum = Utils.findRequiredViewAsType(source, R.id.tv_parts_num, "field 'tvPartsNum'", TextView.class);
    target.tvOrgAddress = Utils.findRequiredViewAsType(source, R.id.tv_org_address, "field 'tvOrgAddress'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.rvREGoodsCheckOrderList = Utils.findRequiredViewAsType(source, R.id.rv_regoods_check_order_list, "field 'rvREGoodsCheckOrderList'", ExRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    REGoodsCheckOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etOrderNo = null;
    target.tvBtnOrderCheck = null;
    target.tvOrgName = null;
    target.tvToCheckOrderNum = null;
    target.tvPartsNum = null;
    target.tvOrgAddress = null;
    target.tvMobile = null;
    target.rvREGoodsCheckOrderList = null;
  }
}
