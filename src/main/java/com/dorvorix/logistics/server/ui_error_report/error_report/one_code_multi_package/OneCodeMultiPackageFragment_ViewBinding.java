/*
 * Connects OneCodeMultiPackageFragment's fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor first lets the base binding wire the inherited views. It
 * then looks up each required view by id and assigns it into the fragment's package-visible
 * fields, so a missing or wrongly typed view fails right there with the given description. Taps on
 * confirm and scan go through debounced listeners to the fragment's handlers. The two clicked
 * views are kept so that unbind can detach their listeners.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.one_code_multi_package;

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

public class OneCodeMultiPackageFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private OneCodeMultiPackageFragment target;

  private View btnConfirmView;
  private View btnScanCodeView;

  @UiThread
  public OneCodeMultiPackageFragment_ViewBinding(final OneCodeMultiPackageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // The confirm button is both a field and a click source, so the found view is cast for the
    // field and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.isgvPackage_1_first = Utils.findRequiredViewAsType(source, R.id.isgv_package_1_first, "field 'isgvPackage_1_first'", ImageSelectorGridViewFixed.class);
    target.isgvPackage_2_first = Utils.findRequiredViewAsType(source, R.id.isgv_package_2_first, "field 'isgvPackage_2_first'", ImageSelectorGridViewFixed.class);
    target.isgvPackage_1_second = Utils.findRequiredViewAsType(source, R.id.isgv_package_1_second, "field 'isgvPackage_1_second'", ImageSelectorGridViewFixed.class);
    target.isgvPackage_2_second = Utils.findRequiredViewAsType(source, R.id.isgv_package_2_second, "field 'isgvPackage_2_second'", ImageSelectorGridViewFixed.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The scan button has no field; it is looked up only to attach the click handler.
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
    OneCodeMultiPackageFragment target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetail = null;
    target.btnConfirm = null;
    target.tvPackageNo = null;
    target.isgvPackage_1_first = null;
    target.isgvPackage_2_first = null;
    target.isgvPackage_1_second = null;
    target.isgvPackage_2_second = null;
    target.etRemark = null;

    // Listeners are detached so these views no longer call into the fragment. The base binding
    // releases the inherited views last.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;

    super.unbind();
  }
}
