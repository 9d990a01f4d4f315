/*
 * Connects a ThreeUnPackageFragment to its layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It also attaches debounced click listeners that
 * forward to onBtnConfirmClicked and onBtnScanCodeClicked. unbind undoes this by clearing the
 * fields and listeners, then letting the parent binding clear its own. The parent binding runs
 * first in the constructor and last in unbind, so its views are bound before this class binds and
 * are released only after this class lets go.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.three_un_package;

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

public class ThreeUnPackageFragment_ViewBinding extends ScanCodeAndTakeImageFragment_ViewBinding {
  private ThreeUnPackageFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these two views; the scan button has no
   * field in the fragment.
   */
  private View btnConfirmView;
  private View btnScanCodeView;

  @UiThread
  public ThreeUnPackageFragment_ViewBinding(final ThreeUnPackageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // One lookup serves both as the typed field and as the click source; if the view is missing,
    // the lookup throws with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession, so a fast
    // double tap does not open two confirm dialogs.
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
    ThreeUnPackageFragment target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing
    // twice.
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

    // Removing the listeners drops their reference to the fragment, which each anonymous listener
    // holds through the captured target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;

    super.unbind();
  }
}
