/*
 * Binds the supplier-list activity's annotated views and click methods through ButterKnife. The
 * constructor looks up each required view, assigns it to the activity's field and wires click
 * listeners to onActionBarRightBtnClicked, onQueryDaysBtnClicked and onFindBtnClicked. unbind
 * reverses this by nulling the fields and removing the listeners, and it can run only once.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list;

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
import com.dorvorix.logistics.server.views.DeleteEditText;

public class OrderDispatchV2CheckDispatchSupplierListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private OrderDispatchV2CheckDispatchSupplierListActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View actionBarRightBtnView;
  private View btnQueryDaysView;
  private View findBtnView;

  @UiThread
  public OrderDispatchV2CheckDispatchSupplierListActivity_ViewBinding(OrderDispatchV2CheckDispatchSupplierListActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDispatchV2CheckDispatchSupplierListActivity_ViewBinding(final OrderDispatchV2CheckDispatchSupplierListActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or has the
    // wrong type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive before the current one
    // has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.findEt = Utils.findRequiredViewAsType(source, R.id.find_et, "field 'findEt'", DeleteEditText.class);
    target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_query_days, "field 'btnQueryDays' and method 'onQueryDaysBtnClicked'");
    target.btnQueryDays = Utils.castView(view, R.id.btn_query_days, "field 'btnQueryDays'", Button.class);
    btnQueryDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryDaysBtnClicked();
      }
    });
    // The find button has no field and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.find_btn, "method 'onFindBtnClicked'");
    findBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDispatchV2CheckDispatchSupplierListActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.findEt = null;
    target.rvRegoods = null;
    target.btnQueryDays = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    btnQueryDaysView.setOnClickListener(null);
    btnQueryDaysView = null;
    findBtnView.setOnClickListener(null);
    findBtnView = null;
  }
}
