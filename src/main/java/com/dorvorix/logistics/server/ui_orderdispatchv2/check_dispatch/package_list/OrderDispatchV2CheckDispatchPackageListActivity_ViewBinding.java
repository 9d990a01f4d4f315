/*
 * Connects OrderDispatchV2CheckDispatchPackageListActivity's view fields and click methods to the
 * views under a root view. The constructor looks up each required view by id and assigns it to the
 * activity field. For the four clickable views it also installs a listener that calls the matching
 * activity method, and it keeps those views so that unbind can later remove the listeners. unbind
 * clears everything and may run only once per binding.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list;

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
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class OrderDispatchV2CheckDispatchPackageListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses the null value to detect a second
     * call.
     */
    private OrderDispatchV2CheckDispatchPackageListActivity target;

    /**
     * These four fields hold the clickable views, so their listeners can be removed in unbind
     * after the activity's own fields have been cleared.
     */
    private View view7f070013;
    private View view7f070054;
    private View view7f070076;
    private View view7f070073;

    @UiThread
    public OrderDispatchV2CheckDispatchPackageListActivity_ViewBinding(OrderDispatchV2CheckDispatchPackageListActivity target) {
        // With no root given, the activity's window decor view is searched, and it contains the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDispatchV2CheckDispatchPackageListActivity_ViewBinding(final OrderDispatchV2CheckDispatchPackageListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup must find the id under source; the description string is used in the error
        // message if the view is missing or has the wrong type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
        target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
        view7f070013 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls the
        // activity method only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBarRightBtnClicked();
            }
        });
        target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
        target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
        target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
        // The confirm button is bound the same way, so a quick double tap cannot run the confirm
        // handler twice in a row.
        view = Utils.findRequiredView(source, R.id.btn_confirm_dispatch, "field 'btnConfirmDispatch' and method 'onBtnConfirmDispatchClicked'");
        target.btnConfirmDispatch = Utils.castView(view, R.id.btn_confirm_dispatch, "field 'btnConfirmDispatch'", Button.class);
        view7f070054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmDispatchClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onScanBtnClicked'");
        target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
        view7f070076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_query_days, "field 'btnQueryDays' and method 'onQueryDaysBtnClicked'");
        target.btnQueryDays = Utils.castView(view, R.id.btn_query_days, "field 'btnQueryDays'", Button.class);
        view7f070073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQueryDaysBtnClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDispatchV2CheckDispatchPackageListActivity target = this.target;
        // A second unbind throws an exception instead of silently clearing fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.actionBar = null;
        target.actionBarRightBtn = null;
        target.scanEdit = null;
        target.tvSupplierName = null;
        target.rvRegoods = null;
        target.btnConfirmDispatch = null;
        target.btnScan = null;
        target.btnQueryDays = null;

        // Removing the listeners breaks the link from each view back to the activity before the
        // reference is dropped.
        view7f070013.setOnClickListener(null);
        view7f070013 = null;
        view7f070054.setOnClickListener(null);
        view7f070054 = null;
        view7f070076.setOnClickListener(null);
        view7f070076 = null;
        view7f070073.setOnClickListener(null);
        view7f070073 = null;
    }
}
