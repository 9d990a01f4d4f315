/*
 * Binds the fragment's views and click handlers and later releases them. The constructor first
 * lets the base binding do its part. It then looks up each required view by ID, assigns it to the
 * matching fragment field and wires debounced listeners so the confirm and scan buttons call the
 * fragment's handler methods. unbind clears this class's fields and listeners before calling the
 * base unbind, and it may run only once.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_supplier;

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

public class PasteWrongCodeBySupplierFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  private PasteWrongCodeBySupplierFragment target;

  private View btnConfirmView;
  private View btnScanCodeView;

  @UiThread
  public PasteWrongCodeBySupplierFragment_ViewBinding(final PasteWrongCodeBySupplierFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // The description string names the field and the method, so a missing view produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // The view is kept so unbind can detach its listener after the field is cleared.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.isgvEntity = Utils.findRequiredViewAsType(source, R.id.isgv_entity, "field 'isgvEntity'", ImageSelectorGridViewFixed.class);
    target.isgvPDAInfo = Utils.findRequiredViewAsType(source, R.id.isgv_pda_info, "field 'isgvPDAInfo'", ImageSelectorGridViewFixed.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The scan button has no field in the fragment, only a click handler, so it is looked up
    // without a cast.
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
    PasteWrongCodeBySupplierFragment target = this.target;
    // A null target means unbind has already run; a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetail = null;
    target.btnConfirm = null;
    target.tvPackageNo = null;
    target.isgvEntity = null;
    target.isgvPDAInfo = null;
    target.etRemark = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
