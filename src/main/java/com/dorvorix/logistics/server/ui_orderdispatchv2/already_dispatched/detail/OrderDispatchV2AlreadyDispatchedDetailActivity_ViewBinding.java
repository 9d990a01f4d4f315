/*
 * Connects the detail activity's view fields and print button to its layout. The constructor looks
 * up each required view by id and assigns it directly to the activity's package-private fields. It
 * also installs a click listener on the print button that calls print(). unbind reverses all of
 * this. The binding must be created after the content view is set, because each required lookup
 * fails when its view is absent.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class OrderDispatchV2AlreadyDispatchedDetailActivity_ViewBinding implements Unbinder {
    private OrderDispatchV2AlreadyDispatchedDetailActivity target;

    /**
     * Kept so that unbind can detach the print button's click listener.
     */
    private View view7f07006d;

    @UiThread
    public OrderDispatchV2AlreadyDispatchedDetailActivity_ViewBinding(OrderDispatchV2AlreadyDispatchedDetailActivity target) {
        // With no explicit root given, lookups start from the window's decor view, which covers
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDispatchV2AlreadyDispatchedDetailActivity_ViewBinding(final OrderDispatchV2AlreadyDispatchedDetailActivity target,
                                                                      View source) {
        this.target = target;

        View view;
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rv_packages, "field 'rvPackages'", RecyclerView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvDeliveryNo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_no, "field 'tvDeliveryNo'", TextView.class);
        target.tvDispatchTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time, "field 'tvDispatchTime'", TextView.class);
        target.tvDispatcher = Utils.findRequiredViewAsType(source, R.id.tv_dispatcher, "field 'tvDispatcher'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_print, "method 'print'");
        view7f07006d = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap starts at
        // most one print request.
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
        OrderDispatchV2AlreadyDispatchedDetailActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.rvPackages = null;
        target.tvReceiverName = null;
        target.tvDeliveryNo = null;
        target.tvDispatchTime = null;
        target.tvDispatcher = null;

        // Removing the listener drops the button's reference to the click closure, and through it
        // the reference to the activity.
        view7f07006d.setOnClickListener(null);
        view7f07006d = null;
    }
}
