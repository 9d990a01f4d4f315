/*
 * Binds the activity's annotated view fields and its two event handlers, matching its @BindView,
 * @OnClick and @OnCheckedChanged annotations. The constructor finds each view by id under the
 * given root view. A missing view or a view of the wrong type fails with a message naming the
 * field. unbind releases the fields and listeners and may run only once.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class OrderDispatchOrgPackageListActivity_ViewBinding implements Unbinder {
    private OrderDispatchOrgPackageListActivity target;

    private View tvBtnSubmitView;
    private View cbAllCheckView;

    @UiThread
    public OrderDispatchOrgPackageListActivity_ViewBinding(OrderDispatchOrgPackageListActivity target) {
        // Without an explicit root, views are searched under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDispatchOrgPackageListActivity_ViewBinding(final OrderDispatchOrgPackageListActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
        target.tvToDispatchNum = Utils.findRequiredViewAsType(source, R.id.tv_to_dispatch_num, "field 'tvToDispatchNum'", TextView.class);
        target.tvReturnNum = Utils.findRequiredViewAsType(source, R.id.tv_return_num, "field 'tvReturnNum'", TextView.class);

        // 汽修厂包裹列表
        target.rvOrgPackageList = Utils.findRequiredViewAsType(source, R.id.rv_order_dispatch_org_package_list, "field 'rvOrgPackageList'", ExRecyclerView.class);

        // 按钮
        View view = Utils.findRequiredView(source, R.id.tv_btn_order_dispatch_submit, "field 'tvBtnOrderDispatchSubmit' and method 'comfirmDispatch'");
        target.tvBtnOrderDispatchSubmit = Utils.castView(view, R.id.tv_btn_order_dispatch_submit, "field 'tvBtnOrderDispatchSubmit'", TextView.class);
        // Keeps the raw view so unbind can remove its listener later.
        tvBtnSubmitView = view;
        // The debouncing listener ignores a click that follows another too closely, so a quick
        // double tap reaches comfirmDispatch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comfirmDispatch();
            }
        });
        View checkView = Utils.findRequiredView(source, R.id.cb_all_check, "field 'cb_all_check' and method 'onAllCheckChanged'");
        target.cb_all_check = Utils.castView(checkView, R.id.cb_all_check, "field 'cb_all_check'", CheckBox.class);
        cbAllCheckView = checkView;
        ((CompoundButton) checkView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onAllCheckChanged(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDispatchOrgPackageListActivity target = this.target;
        // Clearing target first makes a second unbind throw here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvOrgName = null;
        target.tvToDispatchNum = null;
        target.tvReturnNum = null;

        target.rvOrgPackageList = null;

        target.tvBtnOrderDispatchSubmit = null;
        target.cb_all_check = null;

        // Listeners are removed so the views stop calling into the activity.
        tvBtnSubmitView.setOnClickListener(null);
        tvBtnSubmitView = null;
        ((CompoundButton) cbAllCheckView).setOnCheckedChangeListener(null);
        cbAllCheckView = null;
    }
}
