/*
 * Wires REGoodsCollectPackageWaitCollectActivity to its layout with ButterKnife. Each view is
 * found by id and assigned to the activity's bound field. The action bar, confirm and select-all
 * buttons get click listeners that call the matching handler. Those three views are kept here so
 * unbind can detach their listeners and clear all references, and a binding can be unbound only
 * once.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect;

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

public class REGoodsCollectPackageWaitCollectActivity_ViewBinding implements Unbinder {
    private REGoodsCollectPackageWaitCollectActivity target;

    private View actionBarRightBtnView;
    private View btnConfirmView;
    private View btnCheckAllView;

    @UiThread
    public REGoodsCollectPackageWaitCollectActivity_ViewBinding(REGoodsCollectPackageWaitCollectActivity target) {
        // Uses the activity's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public REGoodsCollectPackageWaitCollectActivity_ViewBinding(
            final REGoodsCollectPackageWaitCollectActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes the lookup throw with the quoted field
        // description, so the layout ids and the activity's fields must stay in step.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
        target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
        actionBarRightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBarRightBtnClicked();
            }
        });
        // The refresh container and the list are bound without listeners here; the activity
        // attaches its own refresh listener and adapter in initView.
        target.svRegoods = Utils.findRequiredViewAsType(source, R.id.sv_regoods, "field 'svRegoods'", SpringView.class);
        target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        // Clicks go through the debouncing listener, which filters rapid repeat taps before
        // onBtnConfirmClicked runs its selection checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_all, "field 'btnCheckAll' and method 'onBtnCheckAllClicked'");
        // The select-all button is both stored and wired, because the activity changes its label
        // after each toggle and after a refresh.
        target.btnCheckAll = Utils.castView(view, R.id.btn_check_all, "field 'btnCheckAll'", Button.class);
        btnCheckAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCheckAllClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        REGoodsCollectPackageWaitCollectActivity target = this.target;
        // Throws on a second call, since the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's bound fields are null after this, so its handlers and callbacks must not
        // use them afterwards.
        target.actionBar = null;
        target.actionBarRightBtn = null;
        target.svRegoods = null;
        target.rvRegoods = null;
        target.btnConfirm = null;
        target.btnCheckAll = null;

        // Detaching the listeners breaks their references to the target activity.
        actionBarRightBtnView.setOnClickListener(null);
        actionBarRightBtnView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnCheckAllView.setOnClickListener(null);
        btnCheckAllView = null;
    }
}
