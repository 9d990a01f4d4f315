/*
 * Connects ErrorSearchListActivity's annotated fields to views in its layout and routes the search
 * and scan button clicks to the activity's handler methods. The constructor looks up each view by
 * id, casts it to the field's type, and sets click listeners on the two buttons; unbind reverses
 * this by nulling the activity's fields and removing those listeners. One instance binds one
 * activity and can be unbound only once.
 */
package com.dorvorix.logistics.server.ui_error_report.error_search;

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
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class ErrorSearchListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the binding is already released.
   */
  private ErrorSearchListActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these buttons.
   */
  private View btnSearchView;
  private View btnScanView;

  @UiThread
  public ErrorSearchListActivity_ViewBinding(ErrorSearchListActivity target) {
    // Uses the window's decor view as the search root, so each id looked up below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorSearchListActivity_ViewBinding(final ErrorSearchListActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeleteEditText.class);
    // The untyped lookup is used here because the same view is needed both for the field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // starts one search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSearchClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", SpringView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onBtnScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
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
    ErrorSearchListActivity target = this.target;
    // A second call throws instead of running again, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.scanEdit = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.rvList = null;
    target.svList = null;
    target.llBtn = null;
    target.btnScan = null;

    // Removing the listeners drops their references to target, whose fields were just cleared.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
