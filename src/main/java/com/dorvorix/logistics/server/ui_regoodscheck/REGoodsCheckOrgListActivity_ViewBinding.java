/*
 * Binds the activity's nine annotated view fields by looking up each id in a source view and
 * casting it to the field's type. The single-argument constructor uses the activity window's decor
 * view as the source. unbind nulls every field and clears its own target, so a second unbind
 * throws.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class REGoodsCheckOrgListActivity_ViewBinding implements Unbinder {
  private REGoodsCheckOrgListActivity target;

  @UiThread
  public REGoodsCheckOrgListActivity_ViewBinding(REGoodsCheckOrgListActivity target) {
    // The decor view is the root of the activity's window, so every id in the content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public REGoodsCheckOrgListActivity_ViewBinding(REGoodsCheckOrgListActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the field when
    // the id is missing or the view has the wrong type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.actionBarRightBtn = Utils.findRequiredViewAsType(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    target.etOrgName = Utils.findRequiredViewAsType(source, R.id.et_regoods_check_org_name, "field 'etOrgName'", EditText.class);
    target.tvBtnOrgCheck = Utils.findRequiredViewAsType(source, R.id.tv_btn_regoods_check_org_check, "field 'tvBtnOrgCheck'", TextView.class);
    target.rvREGoodsCheckOrgList = Utils.findRequiredViewAsType(source, R.id.rv_regoods_check_org_list, "field 'rvREGoodsCheckOrgList'", ExRecyclerView.class);
    target.refreshNumBtn = Utils.findRequiredViewAsType(source, R.id.refresh_num_btn, "field 'refreshNumBtn'", ImageButton.class);
    target.shouldCheckNumTv = Utils.findRequiredViewAsType(source, R.id.should_check_num_tv, "field 'shouldCheckNumTv'", TextView.class);
    target.unCheckNumTv = Utils.findRequiredViewAsType(source, R.id.uncheck_num_tv, "field 'unCheckNumTv'", TextView.class);
    target.refreshingNumTv = Utils.findRequiredViewAsType(source, R.id.refreshing_num_tv, "field 'refreshingNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    REGoodsCheckOrgListActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so this binder holds no reference to the activity
    // afterwards.
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.etOrgName = null;
    target.tvBtnOrgCheck = null;
    target.rvREGoodsCheckOrgList = null;
    target.refreshNumBtn = null;
    target.shouldCheckNumTv = null;
    target.unCheckNumTv = null;
    target.refreshingNumTv = null;
  }
}
