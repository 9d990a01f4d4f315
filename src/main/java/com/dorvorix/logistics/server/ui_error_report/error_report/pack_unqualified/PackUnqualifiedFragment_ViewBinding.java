/*
 * Connects a PackUnqualifiedFragment to its inflated layout. The constructor calls the parent
 * binding first, then finds each required view by id, casts it into the fragment's fields, and
 * attaches debounced click listeners that call onBtnConfirmClicked and onBtnScanCodeClicked.
 * unbind undoes this: it clears the fields, detaches the listeners, and then lets the parent
 * binding release its own views.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.pack_unqualified;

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

public class PackUnqualifiedFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  /**
   * Non-null while the fragment is bound; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private PackUnqualifiedFragment target;

  /**
   * Kept so that unbind can detach the listener from this exact view.
   */
  private View btnConfirmClickView;

  private View btnScanCodeClickView;

  @UiThread
  public PackUnqualifiedFragment_ViewBinding(final PackUnqualifiedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, and the
    // quoted text names the field in the error message.
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // The confirm button is both a field and a click target. It is looked up once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmClickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onBtnConfirmClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
    target.isgvLeft = Utils.findRequiredViewAsType(source, R.id.isgv_left, "field 'isgvLeft'", ImageSelectorGridViewFixed.class);
    target.isgvRight = Utils.findRequiredViewAsType(source, R.id.isgv_right, "field 'isgvRight'", ImageSelectorGridViewFixed.class);
    target.isgvTop = Utils.findRequiredViewAsType(source, R.id.isgv_top, "field 'isgvTop'", ImageSelectorGridViewFixed.class);
    target.isgvFront = Utils.findRequiredViewAsType(source, R.id.isgv_front, "field 'isgvFront'", ImageSelectorGridViewFixed.class);
    target.isgvBehind = Utils.findRequiredViewAsType(source, R.id.isgv_behind, "field 'isgvBehind'", ImageSelectorGridViewFixed.class);
    target.isgvBottom = Utils.findRequiredViewAsType(source, R.id.isgv_bottom, "field 'isgvBottom'", ImageSelectorGridViewFixed.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The scan button is bound only for its click and has no field in the fragment.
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
    PackUnqualifiedFragment target = this.target;
    // Calling unbind twice throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDetail = null;
    target.btnConfirm = null;
    target.tvPackageNo = null;
    target.isgvLeft = null;
    target.isgvRight = null;
    target.isgvTop = null;
    target.isgvFront = null;
    target.isgvBehind = null;
    target.isgvBottom = null;
    target.etRemark = null;

    // Detaching the listeners means the views no longer reach the fragment through their click
    // callbacks.
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
    btnScanCodeClickView.setOnClickListener(null);
    btnScanCodeClickView = null;

    // The parent's unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
