/*
 * Connects the package list activity's three view fields to views found by id, and releases them
 * again later. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any root it is given. unbind clears the fields and may run only once.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.package_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class OrderCheckAlreadyCheckedPackageListActivity_ViewBinding implements Unbinder {
    private OrderCheckAlreadyCheckedPackageListActivity target;

    @UiThread
    public OrderCheckAlreadyCheckedPackageListActivity_ViewBinding(OrderCheckAlreadyCheckedPackageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCheckAlreadyCheckedPackageListActivity_ViewBinding(OrderCheckAlreadyCheckedPackageListActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing from the layout or the view has the
        // wrong type, so the field is never silently left null.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCheckAlreadyCheckedPackageListActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvSupplierName = null;
        target.rvRegoods = null;
    }
}
