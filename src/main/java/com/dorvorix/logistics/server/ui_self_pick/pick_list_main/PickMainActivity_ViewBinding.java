/*
 * Connects PickMainActivity's annotated fields to views in its layout and wires click handling.
 * Each required view is looked up by id, cast to its field's type and assigned, and the three
 * clickable views get a listener that forwards to the activity's single onClick, which switches on
 * the view id. The clickable views are also kept in fields of this class so unbind can detach
 * their listeners. unbind clears everything in one pass and may run only once.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class PickMainActivity_ViewBinding implements Unbinder {
  private PickMainActivity target;

  private View actionBarLeftBtnView;

  private View tvBtnScanView;

  private View btnPickListView;

  @UiThread
  public PickMainActivity_ViewBinding(PickMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set with setContentView, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickMainActivity_ViewBinding(final PickMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout, so a missing view fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.action_bar_left_btn, "field 'actionBarLeftBtn' and method 'onClick'");
    target.actionBarLeftBtn = Utils.castView(view, R.id.action_bar_left_btn, "field 'actionBarLeftBtn'", Button.class);
    actionBarLeftBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.actionBarRightBtn = Utils.findRequiredViewAsType(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onClick'");
    target.tvBtnScan = Utils.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
    tvBtnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vgScan = Utils.findRequiredViewAsType(source, R.id.vg_scan, "field 'vgScan'", FrameLayout.class);
    target.tvPackageCount = Utils.findRequiredViewAsType(source, R.id.tv_package_count, "field 'tvPackageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick_list, "field 'btnPickList' and method 'onClick'");
    target.btnPickList = Utils.castView(view, R.id.btn_pick_list, "field 'btnPickList'", TextView.class);
    btnPickListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etScanner = Utils.findRequiredViewAsType(source, R.id.et_scanner, "field 'etScanner'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickMainActivity target = this.target;
    // A second call finds target already null and throws, so the listener fields below are never
    // touched again after they are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarLeftBtn = null;
    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.tvBtnScan = null;
    target.vgScan = null;
    target.tvPackageCount = null;
    target.btnPickList = null;
    target.etScanner = null;

    actionBarLeftBtnView.setOnClickListener(null);
    actionBarLeftBtnView = null;
    tvBtnScanView.setOnClickListener(null);
    tvBtnScanView = null;
    btnPickListView.setOnClickListener(null);
    btnPickListView = null;
  }
}
