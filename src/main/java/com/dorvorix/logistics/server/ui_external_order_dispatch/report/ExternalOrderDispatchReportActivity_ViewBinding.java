/*
 * Connects ExternalOrderDispatchReportActivity's annotated fields to the views in its layout and
 * sends clicks on the action-bar button to onActionBarRightBtnClicked. The constructor looks up
 * each view by id and fails if a view is missing or has the wrong type. unbind clears every field
 * and the click listener, so the activity no longer holds those views. A binding can be unbound
 * only once.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.report;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;

public class ExternalOrderDispatchReportActivity_ViewBinding implements Unbinder {
  private ExternalOrderDispatchReportActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View view2131165203;

  @UiThread
  public ExternalOrderDispatchReportActivity_ViewBinding(
      ExternalOrderDispatchReportActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalOrderDispatchReportActivity_ViewBinding(ExternalOrderDispatchReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    // Looked up untyped first because this view both fills a field and gets the click listener;
    // the message names both for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    view2131165203 = view;
    // The debouncing listener ignores repeat taps that come in quick succession, so a fast double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", SpringView.class);
    target.tvTotalBillNum = Utils.findRequiredViewAsType(source, R.id.tv_total_bill_num, "field 'tvTotalBillNum'", TextView.class);
    target.tvTotalPartNum = Utils.findRequiredViewAsType(source, R.id.tv_total_part_num, "field 'tvTotalPartNum'", TextView.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalOrderDispatchReportActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.rvList = null;
    target.svList = null;
    target.tvTotalBillNum = null;
    target.tvTotalPartNum = null;
    target.tvTotalCommission = null;

    view2131165203.setOnClickListener(null);
    view2131165203 = null;
  }
}
