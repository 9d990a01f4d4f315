/*
 * Binds the activity's action bar, error-type spinner and fragment frame by view id, and clears
 * them again on unbind. Each lookup is a required one, so binding fails if a view is missing or
 * has another type. After unbind the binding holds no target, and a second unbind throws.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class ErrorReportActivity_ViewBinding implements Unbinder {
  private ErrorReportActivity target;

  @UiThread
  public ErrorReportActivity_ViewBinding(ErrorReportActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorReportActivity_ViewBinding(ErrorReportActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.spnErrorType = Utils.findRequiredViewAsType(source, R.id.spn_error_type, "field 'spnErrorType'", Spinner.class);
    target.flErrorFragment = Utils.findRequiredViewAsType(source, R.id.fl_error_fragment, "field 'flErrorFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.actionBar = null;
    target.spnErrorType = null;
    target.flErrorFragment = null;
  }
}
