/*
 * Connects REGoodsCollectPackageScanActivity to its layout with ButterKnife. The constructor looks
 * up each view by id, stores it in the activity's bound fields and attaches click listeners that
 * call the activity's handler methods. The three clickable views are also kept here so unbind can
 * detach their listeners and drop every reference. A binding can be unbound only once.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.scan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class REGoodsCollectPackageScanActivity_ViewBinding implements Unbinder {
    private REGoodsCollectPackageScanActivity target;

    private View actionBarRightBtnView;
    private View qrCodeIbView;
    private View findBtnView;

    @UiThread
    public REGoodsCollectPackageScanActivity_ViewBinding(REGoodsCollectPackageScanActivity target) {
        // With only an activity given, the window's decor view serves as the root searched for
        // every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public REGoodsCollectPackageScanActivity_ViewBinding(final REGoodsCollectPackageScanActivity target,
                                                         View source) {
        this.target = target;

        View view;
        // The lookup throws with the quoted description if the id is missing or has the wrong
        // type, so a layout change shows up as a failure at bind time rather than as a null field
        // later.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
        target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
        actionBarRightBtnView = view;
        // DebouncingOnClickListener filters rapid repeat taps before they reach the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBarRightBtnClicked();
            }
        });
        target.findEt = Utils.findRequiredViewAsType(source, R.id.find_et, "field 'findEt'", DeleteEditText.class);
        target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
        // The QR button is both stored in the activity's field and wired to qrCodeIbClicked, so
        // the lookup description names both.
        view = Utils.findRequiredView(source, R.id.qr_code_ib, "field 'qrCodeIb' and method 'qrCodeIbClicked'");
        target.qrCodeIb = Utils.castView(view, R.id.qr_code_ib, "field 'qrCodeIb'", ImageButton.class);
        qrCodeIbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qrCodeIbClicked();
            }
        });
        // The find button is looked up only for its click handler; the activity keeps no field for
        // it, so only this binding holds the view.
        view = Utils.findRequiredView(source, R.id.find_btn, "method 'onFindBtnClicked'");
        findBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFindBtnClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        REGoodsCollectPackageScanActivity target = this.target;
        // A second unbind fails fast, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, so its handlers must not touch them
        // once unbind has run.
        target.actionBar = null;
        target.actionBarRightBtn = null;
        target.findEt = null;
        target.scanEdit = null;
        target.qrCodeIb = null;

        // Listeners are removed from the stored views because each one holds a reference to the
        // target activity.
        actionBarRightBtnView.setOnClickListener(null);
        actionBarRightBtnView = null;
        qrCodeIbView.setOnClickListener(null);
        qrCodeIbView = null;
        findBtnView.setOnClickListener(null);
        findBtnView = null;
    }
}
