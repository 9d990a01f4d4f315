/*
 * Looks up the four count-related views by id in the activity's layout and stores them in the
 * activity's package-visible fields. unbind clears those fields again, and a second call throws.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class REGoodsExpressScanCodeActivity_ViewBinding implements Unbinder {
  private REGoodsExpressScanCodeActivity target;

  @UiThread
  public REGoodsExpressScanCodeActivity_ViewBinding(REGoodsExpressScanCodeActivity target) {
    // With only the activity given, the window's decor view is used as the root to search for the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public REGoodsExpressScanCodeActivity_ViewBinding(REGoodsExpressScanCodeActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, and the quoted field name
    // goes into that error.
    target.refreshNumBtn = Utils.findRequiredViewAsType(source, R.id.refresh_num_btn, "field 'refreshNumBtn'", ImageButton.class);
    target.shouldExpressNumTv = Utils.findRequiredViewAsType(source, R.id.should_express_num_tv, "field 'shouldExpressNumTv'", TextView.class);
    target.unExpressNumTv = Utils.findRequiredViewAsType(source, R.id.unexpress_num_tv, "field 'unExpressNumTv'", TextView.class);
    target.refreshingNumTv = Utils.findRequiredViewAsType(source, R.id.refreshing_num_tv, "field 'refreshingNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    REGoodsExpressScanCodeActivity target = this.target;
    // The target is cleared on the first call, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshNumBtn = null;
    target.shouldExpressNumTv = null;
    target.unExpressNumTv = null;
    target.refreshingNumTv = null;
  }
}
