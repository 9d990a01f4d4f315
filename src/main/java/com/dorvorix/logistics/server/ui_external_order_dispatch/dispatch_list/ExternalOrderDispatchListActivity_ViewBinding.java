/*
 * Wires the dispatch list activity's annotated fields to views found in its layout and attaches
 * its three click handlers through debouncing listeners. The constructor must run after the layout
 * is set, because every lookup is a required one. unbind() reverses the work: it clears the fields
 * and detaches the listeners, and it refuses a second call.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_list;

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
import com.dorvorix.logistics.server.views.ForceFocusEditText;

public class ExternalOrderDispatchListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which makes it the guard against unbinding twice.
   */
  private ExternalOrderDispatchListActivity target;

  /**
   * The clickable views are kept apart from the target's fields so that unbind() can still detach
   * their listeners after those fields are cleared.
   */
  private View actionBarRightBtnView;
  private View btnSearchView;
  private View btnScanView;

  @UiThread
  public ExternalOrderDispatchListActivity_ViewBinding(
      ExternalOrderDispatchListActivity activity) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ExternalOrderDispatchListActivity_ViewBinding(
      final ExternalOrderDispatchListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    // The lookup and the cast are split because the raw view is also needed as the click source
    // and is kept for unbind().
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap cannot launch the action
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", DeleteEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnSearchClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onBtnScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBtnScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalOrderDispatchListActivity target = this.target;
    // A second unbind() fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before its fields, so any later call hits the guard above.
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.scanEdit = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.rvList = null;
    target.svList = null;
    target.btnScan = null;

    // Each anonymous listener captures target, so it is removed to stop the views from keeping the
    // activity reachable.
    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
