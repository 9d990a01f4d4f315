/*
 * Connects an OrderDetailActivity to its layout. Each annotated field is looked up by id and
 * assigned, and the three buttons get debounced click listeners that call the matching handler on
 * the activity. The activity and the button views are held until unbind, which clears the
 * activity's fields and detaches the listeners; it can run only once per binding.
 */
package com.dorvorix.logistics.server.ui_reverse_order.order_detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Button views are kept only so unbind can remove their listeners, because the activity's own
   * fields are cleared first.
   */
  private View btnPrintOrderListView;
  private View btnPrintTagView;
  private View btnPayView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvOrderTrack = Utils.findRequiredViewAsType(source, R.id.tv_order_track, "field 'tvOrderTrack'", TextView.class);
    target.tvErrorReport = Utils.findRequiredViewAsType(source, R.id.tv_error_report, "field 'tvErrorReport'", TextView.class);
    target.tvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'tvSenderName'", TextView.class);
    target.tvSenderMobile = Utils.findRequiredViewAsType(source, R.id.tv_sender_mobile, "field 'tvSenderMobile'", TextView.class);
    target.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_sender_address, "field 'tvSenderAddress'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverMobile = Utils.findRequiredViewAsType(source, R.id.tv_receiver_mobile, "field 'tvReceiverMobile'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvVolumn = Utils.findRequiredViewAsType(source, R.id.tv_volumn, "field 'tvVolumn'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvNailBoxStatus = Utils.findRequiredViewAsType(source, R.id.tv_nail_box_status, "field 'tvNailBoxStatus'", TextView.class);
    target.tvSupportValue = Utils.findRequiredViewAsType(source, R.id.tv_support_value, "field 'tvSupportValue'", TextView.class);
    target.tvCollectAmount = Utils.findRequiredViewAsType(source, R.id.tv_collect_amount, "field 'tvCollectAmount'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_payment_type, "field 'tvPaymentType'", TextView.class);
    target.tvDispatchType = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_type, "field 'tvDispatchType'", TextView.class);
    target.tvAccountInfo = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'tvAccountInfo'", TextView.class);
    target.tvTotalPayment = Utils.findRequiredViewAsType(source, R.id.tv_total_payment, "field 'tvTotalPayment'", TextView.class);
    target.tvArrivePayment = Utils.findRequiredViewAsType(source, R.id.tv_arrive_payment, "field 'tvArrivePayment'", TextView.class);
    target.tvNowPayment = Utils.findRequiredViewAsType(source, R.id.tv_now_payment, "field 'tvNowPayment'", TextView.class);
    // Buttons are found once and cast separately because the same view serves both a field and a
    // click method, which is why the description string names both.
    view = Utils.findRequiredView(source, R.id.btn_print_order_list, "field 'btnPrintOrderList' and method 'onBtnPrintOrderListClicked'");
    target.btnPrintOrderList = Utils.castView(view, R.id.btn_print_order_list, "field 'btnPrintOrderList'", Button.class);
    btnPrintOrderListView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not trigger
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPrintOrderListClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_tag, "field 'btnPrintTag' and method 'onBtnPrintTagClicked'");
    target.btnPrintTag = Utils.castView(view, R.id.btn_print_tag, "field 'btnPrintTag'", Button.class);
    btnPrintTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPrintTagClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onBtnPayClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPayClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running on
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.actionBar = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
    target.tvOrderTrack = null;
    target.tvErrorReport = null;
    target.tvSenderName = null;
    target.tvSenderMobile = null;
    target.tvSenderAddress = null;
    target.tvReceiverName = null;
    target.tvReceiverMobile = null;
    target.tvReceiverAddress = null;
    target.tvWeight = null;
    target.tvVolumn = null;
    target.tvAmount = null;
    target.tvGoodsName = null;
    target.tvNailBoxStatus = null;
    target.tvSupportValue = null;
    target.tvCollectAmount = null;
    target.tvPaymentType = null;
    target.tvDispatchType = null;
    target.tvAccountInfo = null;
    target.tvTotalPayment = null;
    target.tvArrivePayment = null;
    target.tvNowPayment = null;
    target.btnPrintOrderList = null;
    target.btnPrintTag = null;
    target.btnPay = null;

    // The listeners capture the activity, so they are detached to stop the views from keeping it
    // reachable.
    btnPrintOrderListView.setOnClickListener(null);
    btnPrintOrderListView = null;
    btnPrintTagView.setOnClickListener(null);
    btnPrintTagView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
