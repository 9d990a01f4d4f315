/*
 * Connects the detail activity to its layout. The constructor finds the three required views,
 * assigns them to the activity's fields and routes print-button clicks to onBtnPrintClick; unbind
 * reverses all of this.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.detail;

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

public class REGoodsCollectPackageDetailActivity_ViewBinding implements Unbinder {
  private REGoodsCollectPackageDetailActivity target;

  /**
   * Remembers the print button so unbind can remove its click listener.
   */
  private View view7f07006d;

  @UiThread
  public REGoodsCollectPackageDetailActivity_ViewBinding(REGoodsCollectPackageDetailActivity target) {
    // With no explicit root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public REGoodsCollectPackageDetailActivity_ViewBinding(final REGoodsCollectPackageDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onBtnPrintClick'");
    target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
    view7f07006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPrintClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    REGoodsCollectPackageDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.rvRegoods = null;
    target.btnPrint = null;

    // The listener is cleared before the reference is dropped, so the button no longer calls into
    // the activity.
    view7f07006d.setOnClickListener(null);
    view7f07006d = null;
  }
}
