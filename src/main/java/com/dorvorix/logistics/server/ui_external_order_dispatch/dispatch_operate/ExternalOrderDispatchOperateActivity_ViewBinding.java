/*
 * Binds the dispatch screen's views from the inflated layout into fields of
 * ExternalOrderDispatchOperateActivity and routes five button clicks to the activity's handler
 * methods. The one-argument constructor picks the window's decor view as the root and hands off to
 * the two-argument constructor, which does every lookup. unbind reverses the work: it nulls the
 * activity fields, then detaches the listeners from the five retained button views. A binding can
 * be unbound only once, because the second call finds target already null and throws.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_operate;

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

public class ExternalOrderDispatchOperateActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private ExternalOrderDispatchOperateActivity target;

  /**
   * Each ...ClickView field holds a clickable view apart from the activity's own field, so unbind
   * can still remove its listener after those activity fields have been nulled.
   */
  private View btnSearchClickView;

  private View btnConfirmDispatchClickView;

  private View btnScanClickView;

  private View btnClearClickView;

  private View btnHoleOrderConfirmClickView;

  @UiThread
  public ExternalOrderDispatchOperateActivity_ViewBinding(ExternalOrderDispatchOperateActivity target) {
    // The decor view is the search root, so each id below is looked up across the whole window;
    // the activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalOrderDispatchOperateActivity_ViewBinding(final ExternalOrderDispatchOperateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing or the
    // view has another type, so the layout and these declared types must stay in step.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeleteEditText.class);
    // Clickable buttons are fetched once as a plain View, cast for the activity field, and also
    // stored here so their listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so a quick double tap on
    // search runs onBtnSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSearchClicked();
      }
    });
    target.tvBillNo = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'tvBillNo'", TextView.class);
    target.tvDispatchingNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatching_num, "field 'tvDispatchingNum'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvContectMobile = Utils.findRequiredViewAsType(source, R.id.tv_contect_mobile, "field 'tvContectMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvCodAmount = Utils.findRequiredViewAsType(source, R.id.tv_cod_amount, "field 'tvCodAmount'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvListHeader = Utils.findRequiredViewAsType(source, R.id.tv_list_header, "field 'tvListHeader'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Confirm-dispatch follows the same fetch, cast, store and listen pattern as the search
    // button.
    view = Utils.findRequiredView(source, R.id.btn_confirm_dispatch, "field 'btnConfirmDispatch' and method 'onBtnDispatchClicked'");
    target.btnConfirmDispatch = Utils.castView(view, R.id.btn_confirm_dispatch, "field 'btnConfirmDispatch'", Button.class);
    btnConfirmDispatchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDispatchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onBtnScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnScanClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onBtnClear'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
    btnClearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClear();
      }
    });
    // The last of the five click bindings; it calls onBtnHoleOrderConfirmClicked.
    view = Utils.findRequiredView(source, R.id.btn_hole_order_confirm, "field 'btnHoleOrderConfirm' and method 'onBtnHoleOrderConfirmClicked'");
    target.btnHoleOrderConfirm = Utils.castView(view, R.id.btn_hole_order_confirm, "field 'btnHoleOrderConfirm'", Button.class);
    btnHoleOrderConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnHoleOrderConfirmClicked();
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalOrderDispatchOperateActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding view references after unbinding.
    target.actionBar = null;
    target.scanEdit = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.tvBillNo = null;
    target.tvDispatchingNum = null;
    target.tvCustomerName = null;
    target.tvContectMobile = null;
    target.tvAddress = null;
    target.tvFreight = null;
    target.tvCodAmount = null;
    target.tvTotalFee = null;
    target.tvPaymentType = null;
    target.tvListHeader = null;
    target.rvList = null;
    target.btnConfirmDispatch = null;
    target.btnScan = null;
    target.btnClear = null;
    target.btnHoleOrderConfirm = null;
    target.llBtn = null;

    // Each anonymous listener captured the final target, so clearing listeners keeps the views
    // from reaching the activity after unbind.
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    btnConfirmDispatchClickView.setOnClickListener(null);
    btnConfirmDispatchClickView = null;
    btnScanClickView.setOnClickListener(null);
    btnScanClickView = null;
    btnClearClickView.setOnClickListener(null);
    btnClearClickView = null;
    btnHoleOrderConfirmClickView.setOnClickListener(null);
    btnHoleOrderConfirmClickView = null;
  }
}
