/*
 * Binds the scan dispatch activity's widgets and click handlers, and clears them again. The
 * constructor looks up each view by id under the given root, failing if one is missing or of the
 * wrong type, and stores it in the activity's package-visible fields. It also attaches debouncing
 * click listeners that call the three button handlers. References to those three buttons are kept
 * here so that unbind can detach their listeners. unbind may run only once, and afterwards all of
 * the activity's bound fields are null.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class OrderDispatchV2ScanDispatchPackageListActivity_ViewBinding implements Unbinder {
  private OrderDispatchV2ScanDispatchPackageListActivity target;

  private View actionBarRightBtnView;

  private View btnConfirmDispatchView;

  private View btnScanView;

  @UiThread
  public OrderDispatchV2ScanDispatchPackageListActivity_ViewBinding(
      OrderDispatchV2ScanDispatchPackageListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDispatchV2ScanDispatchPackageListActivity_ViewBinding(
      final OrderDispatchV2ScanDispatchPackageListActivity target, View source) {
    this.target = target;

    // The local view is reused for each clickable widget: it is found as a plain View, cast to
    // Button, saved in a field, and then given its listener.
    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    // DebouncingOnClickListener ignores taps that come right after one it has just handled, so a
    // quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_dispatch, "field 'btnConfirmDispatch' and method 'onBtnConfirmDispatchClicked'");
    target.btnConfirmDispatch = Utils.castView(view, R.id.btn_confirm_dispatch, "field 'btnConfirmDispatch'", Button.class);
    btnConfirmDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmDispatchClicked();
      }
    });
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onScanBtnClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDispatchV2ScanDispatchPackageListActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.tvSupplierName = null;
    target.rvRegoods = null;
    target.btnConfirmDispatch = null;
    target.scanEdit = null;
    target.btnScan = null;

    // Listeners are detached through the saved references, not through target's fields, because
    // those fields were nulled just above.
    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    btnConfirmDispatchView.setOnClickListener(null);
    btnConfirmDispatchView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
