/*
 * Connects the collect activity's view fields to views found under a given root. Taps on the
 * action-bar right button and on the confirm, scan and find buttons are sent to the matching
 * activity methods through DebouncingOnClickListener, which ignores rapid repeat taps. Each
 * clickable view is kept in a field so that unbind can later remove its listener. unbind clears
 * the activity's view fields and all four listeners, and it may run only once.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.collect;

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

public class REGoodsCollectPackageCollectActivity_ViewBinding implements Unbinder {
  private REGoodsCollectPackageCollectActivity target;

  private View actionBarRightBtnView;

  private View btnConfirmView;

  private View btnScanView;

  private View findBtnView;

  @UiThread
  public REGoodsCollectPackageCollectActivity_ViewBinding(
      REGoodsCollectPackageCollectActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public REGoodsCollectPackageCollectActivity_ViewBinding(
      final REGoodsCollectPackageCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    // The view is looked up once and used for both the field and the click listener, so the
    // message names both.
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.scanEdit = Utils.findRequiredViewAsType(source, R.id.scan_edit, "field 'scanEdit'", ForceFocusEditText.class);
    target.findEt = Utils.findRequiredViewAsType(source, R.id.find_et, "field 'findEt'", DeleteEditText.class);
    target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onBtnConfirmClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onBtnScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnScanClicked();
      }
    });
    // find_btn is bound only for its click, because the activity has no field for it. Only its
    // view reference is kept, so the listener can be removed later.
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
    REGoodsCollectPackageCollectActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.scanEdit = null;
    target.findEt = null;
    target.rvRegoods = null;
    target.btnConfirm = null;
    target.btnScan = null;

    // Removing the listeners stops these views from holding callbacks into the activity after
    // unbinding.
    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
    findBtnView.setOnClickListener(null);
    findBtnView = null;
  }
}
