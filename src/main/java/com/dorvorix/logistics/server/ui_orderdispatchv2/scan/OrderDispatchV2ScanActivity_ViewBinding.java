/*
 * Connects OrderDispatchV2ScanActivity to its layout. The constructor looks up each view by id,
 * stores eight of them in the activity's fields and attaches click listeners that call the
 * activity's handler methods. unbind undoes both. Each clicked view is also kept in a field of
 * this class so that unbind can detach its listener, including find_btn and
 * iv_refresh_calculate_num, which have no activity field. A binding can be cleared only once.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.scan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class OrderDispatchV2ScanActivity_ViewBinding implements Unbinder {
  private OrderDispatchV2ScanActivity target;

  private View actionBarRightBtnView;
  private View qrCodeIbView;
  private View tvWaitDispatchSupplierNumView;
  private View tvWaitDispatchPackageNumView;
  private View btnQueryDaysView;
  private View findBtnView;
  private View refreshCalculateNumView;

  @UiThread
  public OrderDispatchV2ScanActivity_ViewBinding(OrderDispatchV2ScanActivity target) {
    // The views are looked up in the activity's window decor view, so a content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDispatchV2ScanActivity_ViewBinding(final OrderDispatchV2ScanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if the id is missing or has the wrong
    // type. The quoted text names the field or method in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.findEt = Utils.findRequiredViewAsType(source, R.id.find_et, "field 'findEt'", DeleteEditText.class);
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    view = Utils.findRequiredView(source, R.id.qr_code_ib, "field 'qrCodeIb' and method 'qrCodeIbClicked'");
    target.qrCodeIb = Utils.castView(view, R.id.qr_code_ib, "field 'qrCodeIb'", ImageButton.class);
    qrCodeIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrCodeIbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_dispatch_supplier_num, "field 'tvWaitDispatchSupplierNum' and method 'onWaitDispatchSupplierNumBtnClicked'");
    target.tvWaitDispatchSupplierNum = Utils.castView(view, R.id.tv_wait_dispatch_supplier_num, "field 'tvWaitDispatchSupplierNum'", TextView.class);
    tvWaitDispatchSupplierNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitDispatchSupplierNumBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_dispatch_package_num, "field 'tvWaitDispatchPackageNum' and method 'onWaitDispatchPackageNumBtnClicked'");
    target.tvWaitDispatchPackageNum = Utils.castView(view, R.id.tv_wait_dispatch_package_num, "field 'tvWaitDispatchPackageNum'", TextView.class);
    tvWaitDispatchPackageNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitDispatchPackageNumBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_days, "field 'btnQueryDays' and method 'onQueryDaysBtnClicked'");
    target.btnQueryDays = Utils.castView(view, R.id.btn_query_days, "field 'btnQueryDays'", Button.class);
    btnQueryDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryDaysBtnClicked();
      }
    });
    // This view gets a listener but no field in the activity. The local reference exists only so
    // unbind can clear it.
    view = Utils.findRequiredView(source, R.id.find_btn, "method 'onFindBtnClicked'");
    findBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh_calculate_num, "method 'onRefreshCalculateNumBtnClicked'");
    refreshCalculateNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshCalculateNumBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDispatchV2ScanActivity target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.findEt = null;
    target.scanEdit = null;
    target.qrCodeIb = null;
    target.tvWaitDispatchSupplierNum = null;
    target.tvWaitDispatchPackageNum = null;
    target.btnQueryDays = null;

    // Detaching each listener drops the anonymous listeners, which hold the activity through
    // target, from views that may outlive it.
    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    qrCodeIbView.setOnClickListener(null);
    qrCodeIbView = null;
    tvWaitDispatchSupplierNumView.setOnClickListener(null);
    tvWaitDispatchSupplierNumView = null;
    tvWaitDispatchPackageNumView.setOnClickListener(null);
    tvWaitDispatchPackageNumView = null;
    btnQueryDaysView.setOnClickListener(null);
    btnQueryDaysView = null;
    findBtnView.setOnClickListener(null);
    findBtnView = null;
    refreshCalculateNumView.setOnClickListener(null);
    refreshCalculateNumView = null;
  }
}
