/*
 * Wires the detail screen's layout views into fields of ServerREGoodsCheckDetailActivity and
 * connects four buttons to activity methods: pass, not pass, print QR code and re-upload images.
 * The constructor looks up every view by ID, and a view that is missing or of the wrong type fails
 * at once, naming the field. The viewSource fields keep the clickable views so unbind can detach
 * their listeners later. unbind must run exactly once after construction; it nulls every field it
 * set.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.imageselector.ImageSelectorGridViewFixed;

public class ServerREGoodsCheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ServerREGoodsCheckDetailActivity target;

  /**
   * viewSource to viewSource3 hold the check-pass, check-not-pass, print-QR-code and re-upload
   * buttons, in that order, for listener removal.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  /**
   * Searches from the window's decor view, so IDs anywhere in the activity's window can be found.
   */
  @UiThread
  public ServerREGoodsCheckDetailActivity_ViewBinding(ServerREGoodsCheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerREGoodsCheckDetailActivity_ViewBinding(final ServerREGoodsCheckDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'title'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'layout'", LinearLayout.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'orderNoTv'", TextView.class);
    target.returnOrderNoTv = Utils.findRequiredViewAsType(source, R.id.return_order_no_tv, "field 'returnOrderNoTv'", TextView.class);
    target.validateTimeTv = Utils.findRequiredViewAsType(source, R.id.validate_time_tv, "field 'validateTimeTv'", TextView.class);
    target.factoryNameTv = Utils.findRequiredViewAsType(source, R.id.factory_name_tv, "field 'factoryNameTv'", TextView.class);
    target.infoStatusTv = Utils.findRequiredViewAsType(source, R.id.info_status_tv, "field 'infoStatusTv'", TextView.class);
    target.personNameTv = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'personNameTv'", TextView.class);
    target.personPhoneTv = Utils.findRequiredViewAsType(source, R.id.person_phone_tv, "field 'personPhoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.customerApplyRemarkTv = Utils.findRequiredViewAsType(source, R.id.customer_apply_remark_tv, "field 'customerApplyRemarkTv'", TextView.class);
    target.tvReturnGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_type, "field 'tvReturnGoodsType'", TextView.class);
    target.tvReturnGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_return_goods_desc, "field 'tvReturnGoodsDesc'", TextView.class);
    target.ivQuicklyRefundIcon = Utils.findRequiredViewAsType(source, R.id.iv_quickly_refund_icon, "field 'ivQuicklyRefundIcon'", ImageView.class);
    target.ivResponseIcon = Utils.findRequiredViewAsType(source, R.id.iv_response_icon, "field 'ivResponseIcon'", ImageView.class);
    target.ivAgentIcon = Utils.findRequiredViewAsType(source, R.id.iv_agent_icon, "field 'ivAgentIcon'", ImageView.class);
    target.validateDetailLl = Utils.findRequiredViewAsType(source, R.id.validate_detail_ll, "field 'validateDetailLl'", LinearLayout.class);
    // Found as a plain View first, then cast, because the same instance also receives the
    // listener; the description names both the field and the method for the failure message.
    view = Utils.findRequiredView(source, R.id.check_pass_btn, "field 'checkPassBtn' and method 'checkPassBtn'");
    target.checkPassBtn = Utils.castView(view, R.id.check_pass_btn, "field 'checkPassBtn'", Button.class);
    viewSource = view;
    // The debouncing listener ignores a rapid repeat tap, so one burst of taps calls checkPassBtn
    // once instead of sending the check result several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkPassBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_not_pass_btn, "field 'checkNotPassBtn' and method 'checkNotPassBtn'");
    target.checkNotPassBtn = Utils.castView(view, R.id.check_not_pass_btn, "field 'checkNotPassBtn'", Button.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNotPassBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.print_qrcode_btn, "field 'printQrCodeBtn' and method 'printQrCodeBtnClick'");
    target.printQrCodeBtn = Utils.castView(view, R.id.print_qrcode_btn, "field 'printQrCodeBtn'", Button.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printQrCodeBtnClick();
      }
    });
    // These views only get fields and no click handling.
    target.btnLl = Utils.findRequiredViewAsType(source, R.id.btn_ll, "field 'btnLl'", LinearLayout.class);
    target.proofImagesGv = Utils.findRequiredViewAsType(source, R.id.proof_images_gv, "field 'proofImagesGv'", ImageSelectorGridViewFixed.class);
    target.imageUploadDoneGv = Utils.findRequiredViewAsType(source, R.id.images_upload_done_gv, "field 'imageUploadDoneGv'", ImageSelectorGridViewFixed.class);
    target.imagesGv = Utils.findRequiredViewAsType(source, R.id.images_gv, "field 'imagesGv'", ImageSelectorGridViewFixed.class);
    // Same pattern as the other buttons, holding the view in viewSource3 so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.reupload_image_btn, "field 'reUploadImageBtn' and method 'reUploadImagesBtnClick'");
    target.reUploadImageBtn = Utils.castView(view, R.id.reupload_image_btn, "field 'reUploadImageBtn'", Button.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reUploadImagesBtnClick();
      }
    });
  }

  /**
   * Releases view references so the activity no longer holds views from a destroyed window.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServerREGoodsCheckDetailActivity target = this.target;
    // A second call fails here instead of hitting null fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding no longer references the activity even while
    // the rest of unbind runs.
    this.target = null;

    target.title = null;
    target.layout = null;
    target.orderNoTv = null;
    target.returnOrderNoTv = null;
    target.validateTimeTv = null;
    target.factoryNameTv = null;
    target.infoStatusTv = null;
    target.personNameTv = null;
    target.personPhoneTv = null;
    target.addressTv = null;
    target.customerApplyRemarkTv = null;
    target.tvReturnGoodsType = null;
    target.tvReturnGoodsDesc = null;
    target.ivQuicklyRefundIcon = null;
    target.ivResponseIcon = null;
    target.ivAgentIcon = null;
    target.validateDetailLl = null;
    target.checkPassBtn = null;
    target.checkNotPassBtn = null;
    target.printQrCodeBtn = null;
    target.btnLl = null;
    target.proofImagesGv = null;
    target.imageUploadDoneGv = null;
    target.imagesGv = null;
    target.reUploadImageBtn = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
  }
}
