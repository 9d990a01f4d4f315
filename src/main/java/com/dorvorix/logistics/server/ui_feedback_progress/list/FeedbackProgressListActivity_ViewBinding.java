/*
 * Connects FeedbackProgressListActivity to its layout. The constructor looks up each annotated
 * view in the source view and stores it in the activity's fields. It also attaches click listeners
 * to the search, day and scan buttons, and each listener calls the matching handler method. The
 * three clicked views are kept so unbind can detach their listeners, and unbind then clears every
 * field the constructor set.
 */
package com.dorvorix.logistics.server.ui_feedback_progress.list;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class FeedbackProgressListActivity_ViewBinding implements Unbinder {
  private FeedbackProgressListActivity target;

  private View searchView;

  private View minusDayView;

  private View scanView;

  @UiThread
  public FeedbackProgressListActivity_ViewBinding(FeedbackProgressListActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackProgressListActivity_ViewBinding(final FeedbackProgressListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or has
    // the wrong type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.etScan = Utils.findRequiredViewAsType(source, R.id.et_scan, "field 'etScan'", ForceFocusEditText.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    searchView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts the search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_minus_day, "field 'btnMinusDay' and method 'onBtnMinusDayClicked'");
    target.btnMinusDay = Utils.castView(view, R.id.btn_minus_day, "field 'btnMinusDay'", Button.class);
    minusDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnMinusDayClicked();
      }
    });
    target.rvFeedbackProgressList = Utils.findRequiredViewAsType(source, R.id.rv_feedback_progress_list, "field 'rvFeedbackProgressList'", ExRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onBtnScanClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", Button.class);
    scanView = view;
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
    FeedbackProgressListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etScan = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.btnMinusDay = null;
    target.rvFeedbackProgressList = null;
    target.btnScan = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // callbacks into the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    minusDayView.setOnClickListener(null);
    minusDayView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
