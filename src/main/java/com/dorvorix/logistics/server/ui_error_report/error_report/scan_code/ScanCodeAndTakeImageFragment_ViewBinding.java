/*
 * Butter Knife binding for the scan-and-photo fragment: the constructor finds the five bound views
 * in source, assigns them to the fragment's fields, and wires the search and scan buttons to their
 * click methods. unbind clears those fields and listeners, and may be called only once per
 * binding.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.scan_code;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class ScanCodeAndTakeImageFragment_ViewBinding implements Unbinder {
    private ScanCodeAndTakeImageFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment fields are cleared.
     */
    private View btnSearchPackageNoView;
    private View ibScanCodeView;

    @UiThread
    public ScanCodeAndTakeImageFragment_ViewBinding(final ScanCodeAndTakeImageFragment target, View source) {
        this.target = target;

        // Required lookups throw if the view is absent or of another type, naming the field in the
        // message.
        target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
        target.etInputPackageNo = Utils.findRequiredViewAsType(source, R.id.et_input_package_no, "field 'etInputPackageNo'", DeleteEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_search_package_no, "field 'btnSearchPackageNo' and method 'btnSearchPackageNoClicked'");
        target.btnSearchPackageNo = Utils.castView(view, R.id.btn_search_package_no, "field 'btnSearchPackageNo'", Button.class);
        btnSearchPackageNoView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one tap
        // triggers a single search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnSearchPackageNoClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_scan_code, "field 'ibScanCode' and method 'btnScanCodeClicked'");
        target.ibScanCode = Utils.castView(view, R.id.ib_scan_code, "field 'ibScanCode'", ImageButton.class);
        ibScanCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnScanCodeClicked();
            }
        });
        target.lScanCodeImage = Utils.findRequiredViewAsType(source, R.id.rl_scan_code_image, "field 'lScanCodeImage'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeAndTakeImageFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scanEdit = null;
        target.etInputPackageNo = null;
        target.btnSearchPackageNo = null;
        target.ibScanCode = null;
        target.lScanCodeImage = null;

        // Clearing the listeners stops the views from keeping the fragment reachable through the
        // anonymous handlers.
        btnSearchPackageNoView.setOnClickListener(null);
        btnSearchPackageNoView = null;
        ibScanCodeView.setOnClickListener(null);
        ibScanCodeView = null;
    }
}
