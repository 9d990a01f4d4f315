/*
 * Binds LeakNailBoxFragment's fields and click handlers to views in the given source when
 * constructed, and releases them in unbind. Base-class bindings come first on bind and last on
 * unbind.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.leak_nail_box;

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

/**
 * Holds the fragment only until unbind, and a second unbind throws.
 */
public class LeakNailBoxFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  private LeakNailBoxFragment target;

  /**
   * Kept so that unbind can remove the listeners from the same views it attached them to.
   */
  private View btnConfirmView;
  private View btnScanCodeView;

  @UiThread
  public LeakNailBoxFragment_ViewBinding(final LeakNailBoxFragment target, View source) {
    // The parent binding runs first, so the inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // One lookup serves both the btnConfirm field and its click handler, and castView checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a tap that follows too closely on another, so
    // onBtnConfirmClicked is not run twice by a double tap.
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
    // The scan button is bound only for its click and has no field in the fragment.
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
    LeakNailBoxFragment target = this.target;
    // Guards against unbinding twice, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetail = null;
    target.btnConfirm = null;
    target.tvPackageNo = null;
    target.isgvPicture_1 = null;
    target.isgvPicture_2 = null;
    target.etRemark = null;

    // Detaching the listeners drops the anonymous handlers' references to the fragment.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;

    // The parent's bindings are released after this class's fields are nulled.
    super.unbind();
  }
}
