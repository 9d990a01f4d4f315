/*
 * Wires the feedback progress list screen's views to its fields and click handlers using
 * ButterKnife. bind looks up each view by id in the given source, casts it to the field's type and
 * assigns it to the target. It then attaches debounced click listeners to the search, day-window
 * and scan buttons, each calling the matching target method. unbind clears the same seven fields
 * afterwards.
 */
package com.dorvorix.logistics.server.feedback_progress.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorvorix.logistics.server.R;

public class FeedbackProgressListActivity$$ViewBinder<T extends FeedbackProgressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each required lookup fails with the quoted field
    // description when the id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.action_bar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.et_scan, "field 'etScan'");
    target.etScan = finder.castView(view, R.id.et_scan, "field 'etScan'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onBtnSearchClicked'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // The debouncing listener collapses rapid repeated taps into a single call of the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_minus_day, "field 'btnMinusDay' and method 'onBtnMinusDayClicked'");
    target.btnMinusDay = finder.castView(view, R.id.btn_minus_day, "field 'btnMinusDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMinusDayClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_feedback_progress_list, "field 'rvFeedbackProgressList'");
    target.rvFeedbackProgressList = finder.castView(view, R.id.rv_feedback_progress_list, "field 'rvFeedbackProgressList'");
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onBtnScanClicked'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnScanClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.actionBar = null;
    target.etScan = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.btnMinusDay = null;
    target.rvFeedbackProgressList = null;
    target.btnScan = null;
  }
}
