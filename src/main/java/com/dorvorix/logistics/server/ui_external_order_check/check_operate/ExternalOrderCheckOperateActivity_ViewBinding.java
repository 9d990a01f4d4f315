/*
 * Wires the activity's annotated fields to views found by id under a root view, and routes clicks
 * on the search, confirm and scan buttons to their handlers through DebouncingOnClickListener. The
 * three view7f070078, view7f070051 and view7f070076 fields keep those buttons so unbind can detach
 * their listeners. unbind also nulls every bound field and may run only once.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_operate;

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
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class ExternalOrderCheckOperateActivity_ViewBinding implements Unbinder {
  private ExternalOrderCheckOperateActivity target;

  private View view7f070078;

  private View view7f070051;

  private View view7f070076;

  @UiThread
  public ExternalOrderCheckOperateActivity_ViewBinding(ExternalOrderCheckOperateActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalOrderCheckOperateActivity_ViewBinding(final ExternalOrderCheckOperateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing or has
    // the wrong type, so a layout mismatch surfaces at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeleteEditText.class);
    // Views with a click handler are first found untyped, so the same View can be kept for unbind
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view7f070078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSearchClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_check, "field 'btnConfirmCheck' and method 'onBtnCheckClicked'");
    target.btnConfirmCheck = Utils.castView(view, R.id.btn_confirm_check, "field 'btnConfirmCheck'", Button.class);
    view7f070051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCheckClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onBtnScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    view7f070076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalOrderCheckOperateActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.scanEdit = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.rvList = null;
    target.btnConfirmCheck = null;
    target.btnScan = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to the activity.
    view7f070078.setOnClickListener(null);
    view7f070078 = null;
    view7f070051.setOnClickListener(null);
    view7f070051 = null;
    view7f070076.setOnClickListener(null);
    view7f070076 = null;
  }
}
