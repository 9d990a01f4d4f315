/*
 * Connects ReverseOrderSearchActivity's annotated fields and click methods to the views of its
 * layout, and undoes that on unbind. The constructor looks up each required view by id under a
 * source view, casts it to the field's type and assigns it. Three of those views also get
 * debounced click listeners that call the activity's handlers. unbind nulls every field and
 * removes those listeners, and it may run only once.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_search;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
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
import com.dorvorix.logistics.server.views.MutilLineRadioGroup;

public class ReverseOrderSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ReverseOrderSearchActivity target;

  /**
   * The three clickable views are kept here so unbind can still clear their listeners after the
   * activity's fields are nulled.
   */
  private View actionBarRightBtnView;

  private View btnSearchView;

  private View btnScanCodeView;

  @UiThread
  public ReverseOrderSearchActivity_ViewBinding(ReverseOrderSearchActivity target) {
    // The default source is the window's decor view, so the lookups search the whole view tree set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReverseOrderSearchActivity_ViewBinding(final ReverseOrderSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType fails with the quoted field description when the id is
    // missing or the view has another type, so a layout change that drops or retypes a view shows
    // up at bind time.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    // Views with a click handler are first found as plain View and then cast, because the same
    // view both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap opens the day dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      public void doClick(View p0) {
        target.onBtnSearchClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.svList = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'svList'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_code, "field 'btnScanCode' and method 'onBtnScanCodeClicked'");
    target.btnScanCode = Utils.castView(view, R.id.btn_scan_code, "field 'btnScanCode'", Button.class);
    btnScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnScanCodeClicked();
      }
    });
    target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", MutilLineRadioGroup.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rbCreatedOrder = Utils.findRequiredViewAsType(source, R.id.rb_created_order, "field 'rbCreatedOrder'", RadioButton.class);
    target.rbDispatching = Utils.findRequiredViewAsType(source, R.id.rb_dispatching, "field 'rbDispatching'", RadioButton.class);
    target.rbChecked = Utils.findRequiredViewAsType(source, R.id.rb_checked, "field 'rbChecked'", RadioButton.class);
    target.rbDispatched = Utils.findRequiredViewAsType(source, R.id.rb_dispatched, "field 'rbDispatched'", RadioButton.class);
    target.rbUnPay = Utils.findRequiredViewAsType(source, R.id.rb_unpay, "field 'rbUnPay'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReverseOrderSearchActivity target = this.target;
    // A second unbind throws here rather than failing later on the listener views, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.scanEdit = null;
    target.etSearch = null;
    target.btnSearch = null;
    target.rvList = null;
    target.svList = null;
    target.btnScanCode = null;
    target.rgStatus = null;
    target.rbAll = null;
    target.rbCreatedOrder = null;
    target.rbDispatching = null;
    target.rbChecked = null;
    target.rbDispatched = null;
    target.rbUnPay = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // these anonymous classes.
    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;
  }
}
