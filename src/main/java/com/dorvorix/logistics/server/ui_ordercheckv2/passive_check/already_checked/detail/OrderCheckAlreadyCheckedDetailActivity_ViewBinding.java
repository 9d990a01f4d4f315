/*
 * Connects the activity's three view fields to views found by id, and clears them again on unbind.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class OrderCheckAlreadyCheckedDetailActivity_ViewBinding implements Unbinder {
    private OrderCheckAlreadyCheckedDetailActivity target;

    @UiThread
    public OrderCheckAlreadyCheckedDetailActivity_ViewBinding(OrderCheckAlreadyCheckedDetailActivity target) {
        // Searches from the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCheckAlreadyCheckedDetailActivity_ViewBinding(OrderCheckAlreadyCheckedDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not of the given class.
        // The quoted field name is used in that error.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        target.tvPackageNo = Utils.findRequiredViewAsType(source, R.id.tv_package_no, "field 'tvPackageNo'", TextView.class);
        target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCheckAlreadyCheckedDetailActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvPackageNo = null;
        target.rvRegoods = null;

    }
}
