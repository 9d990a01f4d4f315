/*
 * Connects the activity's annotated fields and click handlers to views found under a source view,
 * and undoes that in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. For the five clickable views it also keeps the view in a private field and
 * installs a debouncing click listener that forwards to the matching activity method. unbind
 * clears the target, nulls every bound field and detaches the five listeners; a second call throws
 * because the target is already null.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class DispatchApplyExchangeGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is also how a repeated unbind is detected.
   */
  private DispatchApplyExchangeGoodsActivity target;

  /**
   * Holds the plus view only so unbind can detach its click listener.
   */
  private View view7f070166;

  /**
   * Holds the minus view only so unbind can detach its click listener.
   */
  private View view7f070163;

  /**
   * Holds the refresh view only so unbind can detach its click listener.
   */
  private View view7f07016a;

  /**
   * Holds the confirm button only so unbind can detach its click listener.
   */
  private View view7f070050;

  /**
   * Holds the reupload button only so unbind can detach its click listener.
   */
  private View view7f070075;

  @UiThread
  public DispatchApplyExchangeGoodsActivity_ViewBinding(DispatchApplyExchangeGoodsActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found; the layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchApplyExchangeGoodsActivity_ViewBinding(final DispatchApplyExchangeGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.tvPartName = Utils.findRequiredViewAsType(source, R.id.tv_part_name, "field 'tvPartName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus_apply_exchange_goods_num, "field 'ivPlusApplyExchangeGoodsNum' and method 'onPlusApplyNum'");
    target.ivPlusApplyExchangeGoodsNum = Utils.castView(view, R.id.iv_plus_apply_exchange_goods_num, "field 'ivPlusApplyExchangeGoodsNum'", ImageView.class);
    view7f070166 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap runs onPlusApplyNum once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlusApplyNum();
      }
    });
    target.etCurrentApplyExchangeGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_current_apply_exchange_goods_num, "field 'etCurrentApplyExchangeGoodsNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_minus_apply_exchange_goods_num, "field 'ivMinusApplyExchangeGoodsNum' and method 'onMinusApplyNum'");
    target.ivMinusApplyExchangeGoodsNum = Utils.castView(view, R.id.iv_minus_apply_exchange_goods_num, "field 'ivMinusApplyExchangeGoodsNum'", ImageView.class);
    view7f070163 = view;
    // Same debouncing as the plus view; each tap lowers the quantity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMinusApplyNum();
      }
    });
    target.spnApplyReason = Utils.findRequiredViewAsType(source, R.id.spn_apply_reason, "field 'spnApplyReason'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh_apply_reason, "field 'ivRefreshApplyReason' and method 'onRefreshApplyReason'");
    target.ivRefreshApplyReason = Utils.castView(view, R.id.iv_refresh_apply_reason, "field 'ivRefreshApplyReason'", ImageView.class);
    view7f07016a = view;
    // A fast double tap triggers only one reason reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshApplyReason();
      }
    });
    target.tvBtnInstallStatusUninstall = Utils.findRequiredViewAsType(source, R.id.tv_btn_install_status_uninstall, "field 'tvBtnInstallStatusUninstall'", TextView.class);
    target.tvBtnInstallStatusInstalled = Utils.findRequiredViewAsType(source, R.id.tv_btn_install_status_installed, "field 'tvBtnInstallStatusInstalled'", TextView.class);
    target.tvBtnPackStatusGood = Utils.findRequiredViewAsType(source, R.id.tv_btn_pack_status_good, "field 'tvBtnPackStatusGood'", TextView.class);
    target.tvBtnPackStatusBroken = Utils.findRequiredViewAsType(source, R.id.tv_btn_pack_status_broken, "field 'tvBtnPackStatusBroken'", TextView.class);
    target.tvBtnTagStatusGood = Utils.findRequiredViewAsType(source, R.id.tv_btn_tag_status_good, "field 'tvBtnTagStatusGood'", TextView.class);
    target.tvBtnTagStatusBroken = Utils.findRequiredViewAsType(source, R.id.tv_btn_tag_status_broken, "field 'tvBtnTagStatusBroken'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_apply, "field 'btnConfirmApply' and method 'onConfirmApply'");
    target.btnConfirmApply = Utils.castView(view, R.id.btn_confirm_apply, "field 'btnConfirmApply'", Button.class);
    view7f070050 = view;
    // Debouncing keeps a fast double tap from opening the confirm dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reupload_image, "field 'btnReuploadImage' and method 'onReuploadImage'");
    target.btnReuploadImage = Utils.castView(view, R.id.btn_reupload_image, "field 'btnReuploadImage'", Button.class);
    view7f070075 = view;
    // Debouncing keeps a fast double tap from starting two uploads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReuploadImage();
      }
    });
    target.imagesGv = Utils.findRequiredViewAsType(source, R.id.images_gv, "field 'imagesGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchApplyExchangeGoodsActivity target = this.target;
    // Throws on a second unbind instead of touching an activity that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so any later unbind hits the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rootView = null;
    target.actionBar = null;
    target.tvPartName = null;
    target.ivPlusApplyExchangeGoodsNum = null;
    target.etCurrentApplyExchangeGoodsNum = null;
    target.ivMinusApplyExchangeGoodsNum = null;
    target.spnApplyReason = null;
    target.ivRefreshApplyReason = null;
    target.tvBtnInstallStatusUninstall = null;
    target.tvBtnInstallStatusInstalled = null;
    target.tvBtnPackStatusGood = null;
    target.tvBtnPackStatusBroken = null;
    target.tvBtnTagStatusGood = null;
    target.tvBtnTagStatusBroken = null;
    target.etRemark = null;
    target.btnConfirmApply = null;
    target.btnReuploadImage = null;
    target.imagesGv = null;

    // Each listener is removed through the view kept in its own field, since the activity fields
    // are already null here.
    view7f070166.setOnClickListener(null);
    view7f070166 = null;
    view7f070163.setOnClickListener(null);
    view7f070163 = null;
    view7f07016a.setOnClickListener(null);
    view7f07016a = null;
    view7f070050.setOnClickListener(null);
    view7f070050 = null;
    view7f070075.setOnClickListener(null);
    view7f070075 = null;
  }
}
