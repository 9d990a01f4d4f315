/*
 * Connects a SettingFragment to its inflated layout. The constructor finds three text views and
 * eight clickable views under the given root and stores the text views and five of the buttons in
 * the fragment's fields. It gives all eight clickable views debounced click listeners that call
 * the fragment's handler methods. The clickable views are also kept in this object's own fields so
 * that unbind can detach their listeners later. unbind clears the fragment's fields and every
 * listener, and calling it a second time throws.
 */
package com.dorvorix.logistics.server.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment's view fields; unbind sets it to null, and that null is
   * how a repeated unbind is detected.
   */
  private SettingFragment target;

  /**
   * These fields are read only by unbind, to remove listeners; the update, logout and clear-cache
   * views are held here but never stored on the fragment.
   */
  private View changeHostBtnView;
  private View scanQrcodeBtnView;
  private View urlTestBtnView;
  private View btnPrintTestView;
  private View changePrintorBtnView;
  private View updateView;
  private View logoutView;
  private View clearCacheBtnView;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // A lookup throws if the id is missing from the layout or the view has the wrong type; the
    // quoted text names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_host_btn, "field 'changeHostBtn' and method 'changeHostUrl'");
    target.changeHostBtn = Utils.castView(view, R.id.change_host_btn, "field 'changeHostBtn'", Button.class);
    changeHostBtnView = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled, so a quick double tap does not run changeHostUrl twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeHostUrl();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_qrcode_btn, "field 'scanQrcodeBtn' and method 'scanQrCode'");
    target.scanQrcodeBtn = Utils.castView(view, R.id.scan_qrcode_btn, "field 'scanQrcodeBtn'", Button.class);
    scanQrcodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQrCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.url_test_btn, "field 'urlTestBtn' and method 'urlTestBtnClick'");
    target.urlTestBtn = Utils.castView(view, R.id.url_test_btn, "field 'urlTestBtn'", Button.class);
    urlTestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.urlTestBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_print_test, "field 'btnPrintTest' and method 'printTest'");
    target.btnPrintTest = Utils.castView(view, R.id.btn_print_test, "field 'btnPrintTest'", Button.class);
    btnPrintTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pritor_btn, "field 'changePrintorBtn' and method 'changePrintor'");
    target.changePrintorBtn = Utils.castView(view, R.id.change_pritor_btn, "field 'changePrintorBtn'", Button.class);
    changePrintorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePrintor();
      }
    });
    // The next three views are bound for clicks alone: no fragment field receives them, so they
    // are not cast to Button.
    view = Utils.findRequiredView(source, R.id.update, "method 'update'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'logoutBtnClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache_btn, "method 'clearCacheBtnClick'");
    clearCacheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCacheBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field before anything else makes a second unbind
    // throw, instead of clearing fields again.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.version = null;
    target.changeHostBtn = null;
    target.scanQrcodeBtn = null;
    target.urlTestBtn = null;
    target.btnPrintTest = null;
    target.changePrintorBtn = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // the fragment reachable after unbind.
    changeHostBtnView.setOnClickListener(null);
    changeHostBtnView = null;
    scanQrcodeBtnView.setOnClickListener(null);
    scanQrcodeBtnView = null;
    urlTestBtnView.setOnClickListener(null);
    urlTestBtnView = null;
    btnPrintTestView.setOnClickListener(null);
    btnPrintTestView = null;
    changePrintorBtnView.setOnClickListener(null);
    changePrintorBtnView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    clearCacheBtnView.setOnClickListener(null);
    clearCacheBtnView = null;
  }
}
