/*
 * Connects OrderCheckPackageListActivity's annotated fields and click handlers to its layout. Each
 * field is found by id in a source view and cast to its declared type, and each of the four
 * buttons gets a debouncing click listener that calls the matching activity method. The button
 * views are kept so that unbind can detach their listeners, after which the bound fields and the
 * target reference are cleared. Binding needs the layout already in place, because a required view
 * that is absent makes the lookup fail.
 */
package com.dorvorix.logistics.server.ui_ordercheck.package_list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class OrderCheckPackageListActivity_ViewBinding implements Unbinder {
  private OrderCheckPackageListActivity target;

  private View findBtnView;
  private View btnPrintView;
  private View btnConfirmCheckView;
  private View btnScanCodeView;

  @UiThread
  public OrderCheckPackageListActivity_ViewBinding(OrderCheckPackageListActivity target) {
    // Uses the activity window's decor view as the root in which views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckPackageListActivity_ViewBinding(final OrderCheckPackageListActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted field description goes into the error raised when the view is missing or has the
    // wrong type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    target.llSearchOrderId = Utils.findRequiredViewAsType(source, R.id.ll_search_order_id, "field 'llSearchOrderId'", LinearLayout.class);
    target.findEt = Utils.findRequiredViewAsType(source, R.id.find_et, "field 'findEt'", DeleteEditText.class);
    // One lookup serves both the field and its click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.find_btn, "field 'findBtn' and method 'onFindBtnClicked'");
    target.findBtn = Utils.castView(view, R.id.find_btn, "field 'findBtn'", Button.class);
    findBtnView = view;
    // The debouncing listener filters out rapid repeated clicks before calling onFindBtnClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindBtnClicked();
      }
    });
    target.rvPackageList = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'rvPackageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onBtnPrintClicked'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    btnPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPrintClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_check, "field 'btnConfirmCheck' and method 'onBtnConfirmCheckClicked'");
    target.btnConfirmCheck = Utils.castView(view, R.id.btn_confirm_check, "field 'btnConfirmCheck'", Button.class);
    btnConfirmCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmCheckClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_code, "field 'btnScanCode' and method 'onBtnScanCodeClicked'");
    target.btnScanCode = Utils.castView(view, R.id.btn_scan_code, "field 'btnScanCode'", Button.class);
    btnScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnScanCodeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckPackageListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.scanEdit = null;
    target.llSearchOrderId = null;
    target.findEt = null;
    target.findBtn = null;
    target.rvPackageList = null;
    target.btnPrint = null;
    target.btnConfirmCheck = null;
    target.btnScanCode = null;

    // Detaching the listeners stops the views from holding the activity through the click
    // callbacks.
    findBtnView.setOnClickListener(null);
    findBtnView = null;
    btnPrintView.setOnClickListener(null);
    btnPrintView = null;
    btnConfirmCheckView.setOnClickListener(null);
    btnConfirmCheckView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;
  }
}
