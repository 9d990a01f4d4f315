/*
 * Connects OrderCheckOrgPackageListActivity to its layout: the constructor finds each view by id,
 * stores the text views and the list in the activity's fields, and attaches listeners that forward
 * the submit, report and print clicks and the select-all change to the activity's methods. The
 * one-argument form searches the activity window's decor view. unbind undoes this once, clearing
 * the fields and listeners, and throws if called a second time.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class OrderCheckOrgPackageListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private OrderCheckOrgPackageListActivity target;

    /**
     * Kept only so unbind can detach their listeners: the submit, report, select-all and print
     * views, in that order.
     */
    private View view7f0702bf;
    private View view7f0702ac;
    private View view7f070084;
    private View view7f0702c5;

    @UiThread
    public OrderCheckOrgPackageListActivity_ViewBinding(OrderCheckOrgPackageListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderCheckOrgPackageListActivity_ViewBinding(final OrderCheckOrgPackageListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.tvToCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_to_check_num, "field 'tvToCheckNum'", TextView.class);
        target.rvOrgPackageList = Utils.findRequiredViewAsType(source, R.id.rv_order_check_org_package_list, "field 'rvOrgPackageList'", ExRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_order_check_submit, "field 'tvBtnOrderCheckSubmit' and method 'comfirmCheck'");
        target.tvBtnOrderCheckSubmit = Utils.castView(view, R.id.tv_btn_order_check_submit, "field 'tvBtnOrderCheckSubmit'", TextView.class);
        view7f0702bf = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
        // comfirmCheck once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comfirmCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_exception_report, "field 'tvBtnExceptionReport' and method 'onBtnExceptionReportedCLicked'");
        target.tvBtnExceptionReport = Utils.castView(view, R.id.tv_btn_exception_report, "field 'tvBtnExceptionReport'", TextView.class);
        view7f0702ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnExceptionReportedCLicked();
            }
        });
        // The select-all box gets no field, only a listener that hands the activity the new
        // checked state.
        view = Utils.findRequiredView(source, R.id.cb_all_check, "method 'onAllCheckChanged'");
        view7f070084 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(
                        CompoundButton p0,
                        boolean p1
                    ) {
                        // This also fires when the box is changed in code, not only by a tap.
                        target.onAllCheckChanged(p1);
                    }
                }
        );
        view = Utils.findRequiredView(source, R.id.tv_btn_print_part_list, "method 'print'");
        view7f0702c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.print();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCheckOrgPackageListActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvOrgName = null;
        target.tvToCheckNum = null;
        target.rvOrgPackageList = null;
        target.tvBtnOrderCheckSubmit = null;
        target.tvBtnExceptionReport = null;

        // Listeners are removed so the views no longer call into the activity once it is released.
        view7f0702bf.setOnClickListener(null);
        view7f0702bf = null;
        view7f0702ac.setOnClickListener(null);
        view7f0702ac = null;
        ((CompoundButton) view7f070084).setOnCheckedChangeListener(null);
        view7f070084 = null;
        view7f0702c5.setOnClickListener(null);
        view7f0702c5 = null;
    }
}
