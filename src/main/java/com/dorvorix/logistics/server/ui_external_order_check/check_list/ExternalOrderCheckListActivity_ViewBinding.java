/*
 * Connects ExternalOrderCheckListActivity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's matching field and attaches debounced click listeners
 * that call the activity's four button handlers. The four clickable views are kept here so that
 * unbind can detach their listeners. unbind also nulls every bound field on the activity and drops
 * the target, and it may be called only once.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.ScanCodeEditText;

public class ExternalOrderCheckListActivity_ViewBinding implements Unbinder {
    private ExternalOrderCheckListActivity target;

    /**
     * Kept only so that unbind can remove the listeners set in the constructor.
     */
    private View rightBtnView;
    private View searchBtnView;
    private View holeOrderBtnView;
    private View checkBtnView;

    @UiThread
    public ExternalOrderCheckListActivity_ViewBinding(ExternalOrderCheckListActivity target){
        // With no root given, views are searched under the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExternalOrderCheckListActivity_ViewBinding(final ExternalOrderCheckListActivity target, View source){
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing or the view is of another type.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        // Clickable views are fetched as plain View first, so the same object can be cast into the
        // field, remembered for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
        target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
        this.rightBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onActionBarRightBtnClicked();
            }
        });
        target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ScanCodeEditText.class);

        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        this.searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnSearchClicked();
            }
        });

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", SpringView.class);
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_hole_order_check, "field 'btnHoleOrderCheck' and method 'onBtnHoleOrderCheckClicked'");
        target.btnHoleOrderCheck = Utils.castView(view, R.id.btn_hole_order_check, "field 'btnHoleOrderCheck'", Button.class);
        this.holeOrderBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnHoleOrderCheckClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onBtnCheckClicked'");
        target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
        this.checkBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnCheckClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExternalOrderCheckListActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any use of them in the activity throws
        // NullPointerException.
        target.actionBar = null;
        target.actionBarRightBtn = null;
        target.scanEdit = null;
        target.etSearch = null;
        target.btnSearch = null;
        target.rvList = null;
        target.svList = null;
        target.llBtn = null;
        target.btnHoleOrderCheck = null;
        target.btnCheck = null;

        // Removing the listeners breaks the links from the views back to the activity that run
        // through the anonymous listener classes.
        this.rightBtnView.setOnClickListener(null);
        this.rightBtnView = null;
        this.searchBtnView.setOnClickListener(null);
        this.searchBtnView = null;
        this.holeOrderBtnView.setOnClickListener(null);
        this.holeOrderBtnView = null;
        this.checkBtnView.setOnClickListener(null);
        this.checkBtnView = null;
    }
}
