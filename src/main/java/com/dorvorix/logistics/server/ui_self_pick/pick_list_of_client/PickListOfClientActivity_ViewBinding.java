/*
 * Binds PickListOfClientActivity's recycler, scan label, back button and title to its layout, and
 * routes clicks on the back button and the scan area to the activity's onClick. The scan area is
 * bound only for its click, so the activity gets no field for it. This class keeps both clicked
 * views so unbind can detach their listeners and then null every bound field.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class PickListOfClientActivity_ViewBinding implements Unbinder {
  private PickListOfClientActivity target;

  private View actionBarLeftBtnView;

  private View vgScanView;

  @UiThread
  public PickListOfClientActivity_ViewBinding(PickListOfClientActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before binding
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickListOfClientActivity_ViewBinding(final PickListOfClientActivity target, View source) {
    this.target = target;

    View view;
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", ExRecyclerView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_left_btn, "field 'actionBarLeftBtn' and method 'onClick'");
    target.actionBarLeftBtn = Utils.castView(view, R.id.action_bar_left_btn, "field 'actionBarLeftBtn'", Button.class);
    actionBarLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    // The layout must contain vg_scan even though no field refers to it, since a missing id throws
    // here.
    view = Utils.findRequiredView(source, R.id.vg_scan, "method 'onClick'");
    vgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickListOfClientActivity target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPackage = null;
    target.tvScan = null;
    target.actionBarLeftBtn = null;
    target.actionBar = null;

    actionBarLeftBtnView.setOnClickListener(null);
    actionBarLeftBtnView = null;
    vgScanView.setOnClickListener(null);
    vgScanView = null;
  }
}
