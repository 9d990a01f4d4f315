/*
 * Binds the widgets of a ServerHomeFragment layout to the fragment's fields and later releases
 * them. The constructor looks up each view by resource ID under the source view with Butterknife's
 * Utils.findRequiredViewAsType, then stores the cast result in the matching target field. unbind
 * sets the same fields back to null and drops the fragment reference. Create one instance after
 * the layout is inflated and call unbind once, when the fragment's view is torn down; a second
 * call throws.
 */
package com.dorvorix.logistics.server.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvorix.logistics.server.R;

/**
 * Implementing Unbinder lets the fragment keep this object as a plain handle and release every
 * binding through one call.
 */
public class ServerHomeFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; null is the marker that the bindings are
     * cleared, which unbind checks.
     */
    private ServerHomeFragment target;

    /**
     * The source must be the root of a view tree that contains every ID below. Each lookup is
     * required, so a missing ID or a widget of another class throws, and the "field '…'" string
     * names the failing field in the message.
     */
    @UiThread
    public ServerHomeFragment_ViewBinding(ServerHomeFragment target, View source) {
        this.target = target;

        // The field name and the ID differ here: title is filled from R.id.action_bar, so a rename
        // on either side has to keep this pairing.
        target.title = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'title'", TextView.class);
        target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
        target.llOfflineOrder = Utils.findRequiredViewAsType(source, R.id.ll_offline_order, "field 'llOfflineOrder'", LinearLayout.class);
        target.llReturnGoods = Utils.findRequiredViewAsType(source, R.id.ll_return_goods, "field 'llReturnGoods'", LinearLayout.class);
        target.llSelfPick = Utils.findRequiredViewAsType(source, R.id.ll_self_pick, "field 'llSelfPick'", LinearLayout.class);
        target.tvUnReadNotifyNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_notify_num, "field 'tvUnReadNotifyNum'", TextView.class);
        target.mTvReGoodsCheck = Utils.findRequiredViewAsType(source, R.id.re_goods_check, "field 'mTvReGoodsCheck'", TextView.class);
        target.mTvNofity = Utils.findRequiredViewAsType(source, R.id.notify, "field 'mTvNofity'", TextView.class);
        target.mRlPickGoodsList = Utils.findRequiredViewAsType(source, R.id.pick_goods_list, "field 'mRlPickGoodsList'", RelativeLayout.class);
        target.mTvReGoodsCollectPackage = Utils.findRequiredViewAsType(source, R.id.regoods_collect_package, "field 'mTvReGoodsCollectPackage'", TextView.class);
        target.mTvReGoodsExpress = Utils.findRequiredViewAsType(source, R.id.re_goods_express, "field 'mTvReGoodsExpress'", TextView.class);
        target.mTvOrderCheck = Utils.findRequiredViewAsType(source, R.id.order_check, "field 'mTvOrderCheck'", TextView.class);
        target.mTvOrderDispatch = Utils.findRequiredViewAsType(source, R.id.order_dispatch, "field 'mTvOrderDispatch'", TextView.class);
        target.mTvExternalOrderCheck = Utils.findRequiredViewAsType(source, R.id.external_order_check, "field 'mTvExternalOrderCheck'", TextView.class);
        target.mTvExternalOrderDispatch = Utils.findRequiredViewAsType(source, R.id.external_order_dispatch, "field 'mTvExternalOrderDispatch'", TextView.class);
        target.mRlExternalOrderDispatchReport = Utils.findRequiredViewAsType(source, R.id.external_order_dispatch_report, "field 'mRlExternalOrderDispatchReport'", RelativeLayout.class);
        target.mTvFeedbackProgress = Utils.findRequiredViewAsType(source, R.id.feedback_progress, "field 'mTvFeedbackProgress'", TextView.class);
        target.mTvErrorReport = Utils.findRequiredViewAsType(source, R.id.error_report, "field 'mTvErrorReport'", TextView.class);
        target.mTvErrorSearch = Utils.findRequiredViewAsType(source, R.id.error_search, "field 'mTvErrorSearch'", TextView.class);
        target.mTvDispatchV2 = Utils.findRequiredViewAsType(source, R.id.dispatch_v2, "field 'mTvDispatchV2'", TextView.class);
        target.mTvOrderPassiveCheck = Utils.findRequiredViewAsType(source, R.id.order_passive_check, "field 'mTvOrderPassiveCheck'", TextView.class);
        target.mRlReverseOrderCreate = Utils.findRequiredViewAsType(source, R.id.rl_reverse_order, "field 'mRlReverseOrderCreate'", RelativeLayout.class);
        target.mRlReverseOrderCheck = Utils.findRequiredViewAsType(source, R.id.rl_reverse_order_check, "field 'mRlReverseOrderCheck'", RelativeLayout.class);
        // The packing-car entry uses two views, a TextView and an ImageView from separate IDs, so
        // both lines must change together if that entry's layout changes.
        target.mTvPackageCar = Utils.findRequiredViewAsType(source, R.id.tv_packing_car, "field 'mTvPackageCar'", TextView.class);
        target.mIvPackageCar = Utils.findRequiredViewAsType(source, R.id.iv_pack_car, "field 'mIvPackageCar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is copied to a local so the field can be cleared first while the fields
        // are still reachable.
        ServerHomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing before nulling the fields makes a repeated unbind fail at the check above
        // instead of silently running again.
        this.target = null;

        // After this block the fragment holds no views from the old layout; code in the fragment
        // must not touch these fields until it is bound again.
        target.title = null;
        target.llOrder = null;
        target.llOfflineOrder = null;
        target.llReturnGoods = null;
        target.llSelfPick = null;
        target.tvUnReadNotifyNum = null;
        target.mTvReGoodsCheck = null;
        target.mTvNofity = null;
        target.mRlPickGoodsList = null;
        target.mTvReGoodsCollectPackage = null;
        target.mTvReGoodsExpress = null;
        target.mTvOrderCheck = null;
        target.mTvOrderDispatch = null;
        target.mTvExternalOrderCheck = null;
        target.mTvExternalOrderDispatch = null;
        target.mRlExternalOrderDispatchReport = null;
        target.mTvFeedbackProgress = null;
        target.mTvErrorReport = null;
        target.mTvErrorSearch = null;
        target.mTvDispatchV2 = null;
        target.mTvOrderPassiveCheck = null;
        target.mRlReverseOrderCreate = null;
        target.mRlReverseOrderCheck = null;
        target.mTvPackageCar = null;
        target.mIvPackageCar = null;
    }
}
