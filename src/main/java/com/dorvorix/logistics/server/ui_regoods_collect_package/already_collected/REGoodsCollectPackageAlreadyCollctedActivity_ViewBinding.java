/*
 * Connects the already-collected activity's annotated fields and click methods to the views in its
 * layout, and removes those links again on unbind. The constructor looks each view up by id in the
 * given root, the activity's decor view by default, and fails through Utils.findRequired* if a
 * view is missing or has the wrong type. The two clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected;

import android.view.View;
import android.widget.Button;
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

public class REGoodsCollectPackageAlreadyCollctedActivity_ViewBinding implements Unbinder {
  private REGoodsCollectPackageAlreadyCollctedActivity target;

  private View actionBarRightBtnView;
  private View findBtnView;

  @UiThread
  public REGoodsCollectPackageAlreadyCollctedActivity_ViewBinding(
      REGoodsCollectPackageAlreadyCollctedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public REGoodsCollectPackageAlreadyCollctedActivity_ViewBinding(
      final REGoodsCollectPackageAlreadyCollctedActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.action_bar_right_btn, "field 'actionBarRightBtn' and method 'onActionBarRightBtnClicked'");
    target.actionBarRightBtn = Utils.castView(view, R.id.action_bar_right_btn, "field 'actionBarRightBtn'", Button.class);
    actionBarRightBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks and forwards the rest to
    // the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBarRightBtnClicked();
      }
    });
    target.tvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'tvSearchTime'", TextView.class);
    target.findEt = Utils.findRequiredViewAsType(source, R.id.find_et, "field 'findEt'", DeleteEditText.class);
    target.rvRegoods = Utils.findRequiredViewAsType(source, R.id.rv_regoods, "field 'rvRegoods'", RecyclerView.class);
    target.svRegoods = Utils.findRequiredViewAsType(source, R.id.sv_regoods, "field 'svRegoods'", SpringView.class);
    // find_btn has no field on the activity, only a click method, so just its listener is set.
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
    REGoodsCollectPackageAlreadyCollctedActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are nulled so the activity no longer holds the views, and listeners are removed so
    // the views no longer hold the activity.
    this.target = null;

    target.actionBar = null;
    target.actionBarRightBtn = null;
    target.tvSearchTime = null;
    target.findEt = null;
    target.rvRegoods = null;
    target.svRegoods = null;

    actionBarRightBtnView.setOnClickListener(null);
    actionBarRightBtnView = null;
    findBtnView.setOnClickListener(null);
    findBtnView = null;
  }
}
