/*
 * Binds this fragment's views on top of the base class's bindings. Taps on the confirm and
 * scan-code buttons are routed to the fragment's handler methods. The superclass constructor runs
 * first, so the base fields are bound before these. Both clicked views are kept so their listeners
 * can be detached in unbind. unbind then clears the fields and listeners before handing over to
 * the parent's unbind.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.express_to_the_wrong_area;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui_error_report.error_report.scan_code.ScanCodeAndTakeImageFragment_ViewBinding;
import com.dorvorix.logistics.server.views.imageselector.ImageSelectorGridViewFixed;

public class ExpressToTheWrongAreaFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  private ExpressToTheWrongAreaFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View btnConfirmView;
  /**
   * The scan button has no field on the target, so this reference is the only handle for removing
   * its listener later.
   */
  private View btnScanCodeView;

  @UiThread
  public ExpressToTheWrongAreaFragment_ViewBinding(final ExpressToTheWrongAreaFragment target, View source) {
    // The parent binds the base scan-and-image views from the same source first.
    super(target, source);

    this.target = target;

    View view;
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores rapid repeated clicks before calling onBtnConfirmClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.isgvPicture_1 = Utils.findRequiredViewAsType(source, R.id.isgv_picture_1, "field 'isgvPicture_1'", ImageSelectorGridViewFixed.class);
    target.isgvPicture_2 = Utils.findRequiredViewAsType(source, R.id.isgv_picture_2, "field 'isgvPicture_2'", ImageSelectorGridViewFixed.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // This view is bound only for its click method, which calls the base scan handler through
    // onBtnScanCodeClicked.
    view = Utils.findRequiredView(source, R.id.btn_scan_code, "method 'onBtnScanCodeClicked'");
    btnScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnScanCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExpressToTheWrongAreaFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetail = null;
    target.btnConfirm = null;
    target.tvPackageNo = null;
    target.isgvPicture_1 = null;
    target.isgvPicture_2 = null;
    target.etRemark = null;

    // Listeners are removed so the views no longer hold a reference to the fragment after unbind.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;

    // The parent unbind runs last, after this class has finished its own cleanup.
    super.unbind();
  }
}
