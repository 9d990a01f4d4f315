/*
 * Connects the activity's five view fields to the views with the matching ids inside a source
 * view, which defaults to the window's decor view, and sets those fields back to null on unbind.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class ExternalOrderDispatchPayActivity_ViewBinding implements Unbinder {
  private ExternalOrderDispatchPayActivity target;

  @UiThread
  public ExternalOrderDispatchPayActivity_ViewBinding(ExternalOrderDispatchPayActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the layout set
    // by initContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExternalOrderDispatchPayActivity_ViewBinding(ExternalOrderDispatchPayActivity target,
      View source) {
    this.target = target;

    // The quoted field name goes into the error that findRequiredViewAsType raises when a view is
    // missing or has the wrong type.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    target.tvBillno = Utils.findRequiredViewAsType(source, R.id.tv_billno, "field 'tvBillno'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.ivPayQrcode = Utils.findRequiredViewAsType(source, R.id.iv_pay_qrcode, "field 'ivPayQrcode'", ImageView.class);
    target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalOrderDispatchPayActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvBillno = null;
    target.tvPayAmount = null;
    target.ivPayQrcode = null;
    target.tvPayTip = null;
  }
}
