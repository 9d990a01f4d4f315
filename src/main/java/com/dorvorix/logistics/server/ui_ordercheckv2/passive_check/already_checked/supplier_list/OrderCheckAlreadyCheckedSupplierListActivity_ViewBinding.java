/*
 * Binds the supplier list activity's title, refresh button and list fields to views by id. It also
 * connects the refresh button's click to onActionBarRightBtnClicked. The button view is kept in
 * its own field so that unbind can detach the listener after the activity fields are cleared.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list;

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

public class OrderCheckAlreadyCheckedSupplierListActivity_ViewBinding implements Unbinder {
    private OrderCheckAlreadyCheckedSupplierListActivity target;

    /**
     * Kept apart from the activity field so the listener can still be removed in unbind after
     * target.actionBarRightBtn is set to null.
     */
    private View actionBarRightBtnView;

    @UiThread
    public OrderCheckAlreadyCheckedSupplierListActivity_ViewBinding(OrderCheckAlreadyCheckedSupplierListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCheckAlreadyCheckedSupplierListActivity_ViewBinding(final OrderCheckAlreadyCheckedSupplierListActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        View view;
        // The button is looked up once as a plain View and then cast, so the same view serves as
        // both the field and the click source.
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
        target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
        actionBarRightBtnView = view;
        // DebouncingOnClickListener filters out rapid repeated taps before they reach
        // onActionBarRightBtnClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBarRightBtnClicked();
            }
        });
        target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCheckAlreadyCheckedSupplierListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.actionBarRightBtn = null;
        target.rvRegoods = null;

        // Removing the listener drops its reference to the activity, which the anonymous listener
        // holds through the final target parameter.
        actionBarRightBtnView.setOnClickListener(null);
        actionBarRightBtnView = null;
    }
}
