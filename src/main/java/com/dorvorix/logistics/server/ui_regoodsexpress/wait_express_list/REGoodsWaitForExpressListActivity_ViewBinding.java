/*
 * Binds the wait-for-express list activity's views and its two button click handlers onto the
 * activity, and clears them again. The one-argument constructor hands over to the two-argument one
 * with the window's decor view as the lookup root. The view fields are assigned directly on the
 * activity, while the two clickable views are held here only so that unbind can detach their
 * listeners. unbind may run once; a second call throws.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.wait_express_list;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;

public class REGoodsWaitForExpressListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private REGoodsWaitForExpressListActivity target;

    /**
     * The activity has no field for these two buttons, so the views are kept here for unbind.
     */
    private View btnFindRegoodExpressView;
    private View btnConfirmExpressView;

    @UiThread
    public REGoodsWaitForExpressListActivity_ViewBinding(REGoodsWaitForExpressListActivity target) {
        // Looks views up from the decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public REGoodsWaitForExpressListActivity_ViewBinding(final REGoodsWaitForExpressListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.actionBar = Utils.findRequiredViewAsType(source,
                R.id.action_bar, "field 'actionBar'", TextView.class);
        target.actionBarRightBtn = Utils.findRequiredViewAsType(source,
                R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
        target.etExpressOrderToFind = Utils.findRequiredViewAsType(source,
                R.id.et_regood_express_order_to_find, "field 'etExpressOrderToFind'", EditText.class);
        target.svExpressList = Utils.findRequiredViewAsType(source,
                R.id.sv_express_list, "field 'svExpressList'", SpringView.class);
        target.rvExpressList = Utils.findRequiredViewAsType(source,
                R.id.rv_express_list, "field 'rvExpressList'", RecyclerView.class);
        this.btnFindRegoodExpressView = Utils.findRequiredView(source,
                R.id.tv_btn_regood_express_to_find, "method 'onFindBtnClick'");
        // The debouncing listener filters out rapid repeat taps, so one double tap does not run
        // the search twice.
        btnFindRegoodExpressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFindBtnClick();
            }
        });
        this.btnConfirmExpressView = Utils.findRequiredView(source,
                R.id.btn_confirm_express, "method 'onConfirmExpressBtnClick'");
        btnConfirmExpressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmExpressBtnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        REGoodsWaitForExpressListActivity target = this.target;
        // The first unbind nulls target, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.actionBarRightBtn = null;
        target.etExpressOrderToFind = null;
        target.svExpressList = null;
        target.rvExpressList = null;

        // Each listener is removed before the reference is dropped, so the view stops holding an
        // anonymous class that captures the activity.
        btnFindRegoodExpressView.setOnClickListener(null);
        btnFindRegoodExpressView = null;
        btnConfirmExpressView.setOnClickListener(null);
        btnConfirmExpressView = null;
    }
}
