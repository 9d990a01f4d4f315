/*
 * Connects the list activity's annotated fields and click methods to its layout views. The
 * constructor looks up each id under the source view, casts the view to the field's type and
 * stores it on the target. It also wraps the filter and find buttons in debouncing listeners that
 * call onActionBarRightBtnClicked and onFindBtnClick. unbind undoes all of this exactly once; the
 * two stored views are kept so that their listeners can be removed.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;

public class REGoodsAlreadyExpressedListActivity_ViewBinding implements Unbinder {
  private REGoodsAlreadyExpressedListActivity target;

  private View actionBarRightBtnView;
  private View findBtnView;

  @UiThread
  public REGoodsAlreadyExpressedListActivity_ViewBinding(REGoodsAlreadyExpressedListActivity target) {
    // The activity form uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public REGoodsAlreadyExpressedListActivity_ViewBinding(final REGoodsAlreadyExpressedListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail if the id is absent or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick burst of taps opens one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.tvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'tvSearchTime'", TextView.class);
    target.etExpressOrderToFind = Utils.findRequiredViewAsType(source, R.id.et_regood_express_order_to_find, "field 'etExpressOrderToFind'", EditText.class);
    target.svExpressList = Utils.findRequiredViewAsType(source, R.id.sv_express_list, "field 'svExpressList'", SpringView.class);
    target.rvExpressList = Utils.findRequiredViewAsType(source, R.id.rv_express_list, "field 'rvExpressList'", RecyclerView.class);
    // The find button has no field; it is looked up only so that its click can call
    // onFindBtnClick.
    view = Utils.findRequiredView(source, R.id.tv_btn_regood_express_to_find, "method 'onFindBtnClick'");
    findBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    REGoodsAlreadyExpressedListActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.tvSearchTime = null;
    target.etExpressOrderToFind = null;
    target.svExpressList = null;
    target.rvExpressList = null;

    // The anonymous listeners capture target, so they are detached along with the nulled fields.
    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    findBtnView.setOnClickListener(null);
    findBtnView = null;
  }
}
