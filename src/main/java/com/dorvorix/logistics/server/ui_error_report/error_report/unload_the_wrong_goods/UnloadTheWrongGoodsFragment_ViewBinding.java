/*
 * Connects an UnloadTheWrongGoodsFragment to its layout. The constructor finds each required view
 * by id, assigns it to the fragment's fields, and wires debounced clicks on the confirm and scan
 * buttons to the fragment's handlers. unbind clears those fields and listeners before calling the
 * parent unbind. The order mirrors the constructor, where the parent binding runs first.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.unload_the_wrong_goods;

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

public class UnloadTheWrongGoodsFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  private UnloadTheWrongGoodsFragment target;

  private View btnConfirmView;
  /**
   * Held only so unbind can detach the listeners from these views.
   */
  private View btnScanCodeView;

  @UiThread
  public UnloadTheWrongGoodsFragment_ViewBinding(final UnloadTheWrongGoodsFragment target,
      View source) {
    // The parent binding runs first so its own views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // A missing view makes the lookup throw with a message naming the field and the method that
    // need it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Repeat clicks in quick succession are ignored, so a double tap calls onBtnConfirmClicked
    // only once.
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
    UnloadTheWrongGoodsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetail = null;
    target.btnConfirm = null;
    target.tvPackageNo = null;
    target.isgvPicture_1 = null;
    target.isgvPicture_2 = null;
    target.etRemark = null;

    // Detaching the listeners removes their captured reference to the fragment.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;

    // Runs last so the parent's views are released after this class has cleared its own.
    super.unbind();
  }
}
