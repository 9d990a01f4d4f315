/*
 * Connects PassiveCheckActivity to its layout. The constructor looks up each view by id under the
 * given root and stores it in the activity's matching field. For clickable views it installs a
 * debouncing listener that forwards to the activity's handler method. It keeps its own reference
 * to each clickable view so that unbind can detach those listeners and null the activity's fields.
 * It must be built after the layout is set, and unbind may be called only once.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class PassiveCheckActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind is detected.
     */
    private PassiveCheckActivity target;

    /**
     * References to the six views given click listeners, kept only so unbind can remove those
     * listeners.
     */
    private View view2131165203;
    private View view2131165534;
    private View view2131166082;
    private View view2131165258;
    private View view2131165256;
    private View view2131165265;

    @UiThread
    public PassiveCheckActivity_ViewBinding(PassiveCheckActivity target) {
        // With no explicit root, the window's decor view is searched, which contains the content
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PassiveCheckActivity_ViewBinding(final PassiveCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a bind that completes leaves no bound field null.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
        target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
        view2131165203 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBarRightBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcode, "field 'ivIdcode' and method 'onIvIdcodeClicked'");
        target.ivIdcode = Utils.castView(view, R.id.iv_idcode, "field 'ivIdcode'", ImageView.class);
        view2131165534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIvIdcodeClicked();
            }
        });
        target.tvLastestRefreshDataTime = Utils.findRequiredViewAsType(source, R.id.tv_lastest_refresh_data_time, "field 'tvLastestRefreshDataTime'", TextView.class);
        target.tvCurrentCheckedNum = Utils.findRequiredViewAsType(source, R.id.tv_current_checked_num, "field 'tvCurrentCheckedNum'", TextView.class);
        target.rvPackageList = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'rvPackageList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_today_checked_num, "field 'tvTodayCheckedNum' and method 'onAlreadyCheckedNumTvClicked'");
        target.tvTodayCheckedNum = Utils.castView(view, R.id.tv_today_checked_num, "field 'tvTodayCheckedNum'", TextView.class);
        view2131166082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAlreadyCheckedNumTvClicked();
            }
        });
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_check_all, "field 'btnCheckAll' and method 'onCheckAllBtnClicked'");
        target.btnCheckAll = Utils.castView(view, R.id.btn_check_all, "field 'btnCheckAll'", Button.class);
        view2131165258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckAllBtnClicked();
            }
        });
        // The cancel and confirm buttons have no activity field; only a listener is bound, so the
        // reference kept here is the only handle for unbinding them.
        view = Utils.findRequiredView(source, R.id.btn_cancle_check, "method 'onBtnCancleCheckClicked'");
        view2131165256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancleCheckClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_check, "method 'onBtnConfirmCheckClicked'");
        view2131165265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmCheckClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PassiveCheckActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields stops the activity from holding the views once the
        // bindings are released.
        target.actionBar = null;
        target.actionBarRightBtn = null;
        target.ivIdcode = null;
        target.tvLastestRefreshDataTime = null;
        target.tvCurrentCheckedNum = null;
        target.rvPackageList = null;
        target.tvTodayCheckedNum = null;
        target.llBtn = null;
        target.btnCheckAll = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener.
        view2131165203.setOnClickListener(null);
        view2131165203 = null;
        view2131165534.setOnClickListener(null);
        view2131165534 = null;
        view2131166082.setOnClickListener(null);
        view2131166082 = null;
        view2131165258.setOnClickListener(null);
        view2131165258 = null;
        view2131165256.setOnClickListener(null);
        view2131165256 = null;
        view2131165265.setOnClickListener(null);
        view2131165265 = null;
    }
}
