/*
 * Connects the activity's annotated view fields and click handlers to the views in its layout. The
 * constructor looks up each required view by id, stores it in the matching field and routes button
 * clicks through debouncing listeners to the activity's handler methods. unbind undoes all of it
 * and may run only once per binding.
 */
package com.dorvorix.logistics.server.ui_reverse_order.choose_history_address;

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
import com.dorvorix.logistics.server.views.DeleteEditText;

public class ChooseHistoryAddressActivity_ViewBinding implements Unbinder {
    private ChooseHistoryAddressActivity target;

    private View viewBtnSearch;
    private View viewBtnCreateAddress;

    @UiThread
    public ChooseHistoryAddressActivity_ViewBinding(ChooseHistoryAddressActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseHistoryAddressActivity_ViewBinding(final ChooseHistoryAddressActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeleteEditText.class);

        View view;
        // The description string is used only in the error raised when the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        // Kept so that unbind can detach the click listener.
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnSearchClicked();
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", SpringView.class);

        // The create button is not stored in any activity field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.btn_create_address, "method 'onBtnCreateAddressClicked'");
        viewBtnCreateAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCreateAddressClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseHistoryAddressActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.etSearch = null;
        target.btnSearch = null;
        target.rvList = null;
        target.svList = null;

        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;

        viewBtnCreateAddress.setOnClickListener(null);
        viewBtnCreateAddress = null;

    }
}
