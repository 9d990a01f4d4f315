/*
 * Connects the list activity to its layout. The constructor finds each required view in the source
 * view, assigns it to the matching activity field, and attaches click listeners that forward to
 * onQueryDaysBtnClicked and onFindBtnClicked. The one-argument constructor uses the window's decor
 * view as the source. unbind reverses all of this and may run only once.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list;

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
import com.dorvorix.logistics.server.views.DeleteEditText;

public class OrderDispatchV2AlreadyDispatchedListActivity_ViewBinding implements Unbinder {
  private OrderDispatchV2AlreadyDispatchedListActivity target;

  /**
   * Kept so that unbind can detach this view's click listener.
   */
  private View view7f070073;

  private View view7f07011b;

  @UiThread
  public OrderDispatchV2AlreadyDispatchedListActivity_ViewBinding(OrderDispatchV2AlreadyDispatchedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDispatchV2AlreadyDispatchedListActivity_ViewBinding(
      final OrderDispatchV2AlreadyDispatchedListActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.findEt = Utils.findRequiredViewAsType(source, R.id.find_et, "field 'findEt'", DeleteEditText.class);
    target.svRegoods = Utils.findRequiredViewAsType(source, R.id.sv_regoods, "field 'svRegoods'", SpringView.class);
    target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    // This view is both assigned to a field and given a click handler, so the lookup is done once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.btn_query_days, "field 'btnQueryDays' and method 'onQueryDaysBtnClicked'");
    target.btnQueryDays = Utils.castView(view, R.id.btn_query_days, "field 'btnQueryDays'", Button.class);
    view7f070073 = view;
    // A debounced listener, so rapid repeated taps do not open several day dialogs or start
    // several queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQueryDaysBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_btn, "method 'onFindBtnClicked'");
    view7f07011b = view;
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
    OrderDispatchV2AlreadyDispatchedListActivity target = this.target;
    // A second call fails at once, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.findEt = null;
    target.svRegoods = null;
    target.rvRegoods = null;
    target.btnQueryDays = null;

    // Removing the listeners stops the views from keeping a reference to the activity through this
    // binding.
    view7f070073.setOnClickListener(null);
    view7f070073 = null;
    view7f07011b.setOnClickListener(null);
    view7f07011b = null;
  }
}
