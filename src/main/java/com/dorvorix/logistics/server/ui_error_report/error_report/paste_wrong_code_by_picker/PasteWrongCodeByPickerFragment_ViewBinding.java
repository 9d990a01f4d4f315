/*
 * Connects a PasteWrongCodeByPickerFragment to its inflated layout. After the parent binding runs,
 * the constructor finds each required view by id, stores it in the fragment's fields, and attaches
 * debounced click listeners for the confirm and scan buttons. unbind clears those fields and
 * listeners, then hands over to the parent's unbind.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.paste_wrong_code_by_picker;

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

public class PasteWrongCodeByPickerFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind relies on this to reject a second call.
   */
  private PasteWrongCodeByPickerFragment target;

  /**
   * Kept so that unbind can remove the listener it set on this view.
   */
  private View btnConfirmClickView;

  private View btnScanCodeClickView;

  @UiThread
  public PasteWrongCodeByPickerFragment_ViewBinding(final PasteWrongCodeByPickerFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // The confirm button is found once, cast for the field, and the same view receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    // The debouncing listener ignores rapid repeat taps, so each deliberate tap reaches
    // onBtnConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    // Both package labels are required; if either id is missing or is not a TextView, binding
    // throws.
    target.tvPackageNo_1 = Utils.findRequiredViewAsType(source, R.id.tv_package_no_1, "field 'tvPackageNo_1'", TextView.class);
    target.tvPackageNo_2 = Utils.findRequiredViewAsType(source, R.id.tv_package_no_2, "field 'tvPackageNo_2'", TextView.class);
    target.isgvPackage = Utils.findRequiredViewAsType(source, R.id.isgv_package, "field 'isgvPackage'", ImageSelectorGridViewFixed.class);
    target.isgvTag = Utils.findRequiredViewAsType(source, R.id.isgv_tag, "field 'isgvTag'", ImageSelectorGridViewFixed.class);
    target.isgvGroup = Utils.findRequiredViewAsType(source, R.id.isgv_group, "field 'isgvGroup'", ImageSelectorGridViewFixed.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The scan button is only a click target; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btn_scan_code, "method 'onBtnScanCodeClicked'");
    btnScanCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnScanCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasteWrongCodeByPickerFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetail = null;
    target.btnConfirm = null;
    target.tvPackageNo_1 = null;
    target.tvPackageNo_2 = null;
    target.isgvPackage = null;
    target.isgvTag = null;
    target.isgvGroup = null;
    target.etRemark = null;

    // Removing the listeners stops the views from calling back into the fragment.
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    btnScanCodeClickView.setOnClickListener(null);
    btnScanCodeClickView = null;

    // The parent's unbind runs last, after this class's own views are released.
    super.unbind();
  }
}
