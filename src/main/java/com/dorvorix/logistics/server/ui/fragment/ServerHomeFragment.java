/*
 * Home screen fragment that shows or hides three sections by the signed-in user's bizRoles and
 * turns the labels and icons on it into shortcuts to other activities. initView runs the role
 * check once and attaches every click listener, while onResume asks the notify API for the unread
 * count each time the fragment comes back. initView dereferences every view field, so all of them
 * must be assigned before it runs, or it fails with a NullPointerException.
 */
package com.dorvorix.logistics.server.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.model.UserInfo;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarHomeActivity;
import com.dorvorix.logistics.server.ui.fragment.base.SPBaseFragment;
import com.dorvorix.logistics.server.ui_ordercheck.OrderCheckMainActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.PassiveCheckActivity;
import com.dorvorix.logistics.server.ui_notify.NotifyAPIComponent;
import com.dorvorix.logistics.server.ui_notify.list.NotifyListActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.REGoodsCheckOrgListActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.ServerOrderDispatchScanActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.ui_self_pick.pick_list_main.PickMainActivity;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.ExternalOrderCheckListActivity;
import com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_list.ExternalOrderDispatchListActivity;
import com.dorvorix.logistics.server.ui_external_order_dispatch.report.ExternalOrderDispatchReportActivity;
import com.dorvorix.logistics.server.ui_reverse_order.biz_order_search.ReverseOrderSearchActivity;
import com.dorvorix.logistics.server.ui_reverse_order.create_order.CreateReverseOrderActivity;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan.OrderDispatchV2ScanActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.scan.REGoodsCollectPackageScanActivity;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.REGoodsExpressScanCodeActivity;
import com.dorvorix.logistics.server.ui_feedback_progress.list.FeedbackProgressListActivity;
import com.dorvorix.logistics.server.ui_error_report.error_report.ErrorReportActivity;
import com.dorvorix.logistics.server.ui_error_report.error_search.ErrorSearchListActivity;
import com.dorvorix.logistics.server.util.UserUtil;

import java.util.List;

/**
 * 首页：按当前账号的业务权限显示各作业分区
 */
public class ServerHomeFragment extends SPBaseFragment {
    TextView title;
    /**
     * Section containers: llOrder, llOfflineOrder and llReturnGoods each follow one role in
     * initView.
     */
    LinearLayout llOrder;
    LinearLayout llOfflineOrder;
    LinearLayout llReturnGoods;
    LinearLayout llSelfPick;
    /**
     * Unread badge; only onResume's success callback writes to it.
     */
    TextView tvUnReadNotifyNum;
    TextView mTvReGoodsCheck;
    TextView mTvNofity;
    RelativeLayout mRlPickGoodsList;
    TextView mTvReGoodsCollectPackage;
    TextView mTvReGoodsExpress;
    TextView mTvOrderCheck;
    TextView mTvOrderDispatch;
    TextView mTvExternalOrderCheck;
    TextView mTvExternalOrderDispatch;
    RelativeLayout mRlExternalOrderDispatchReport;
    TextView mTvFeedbackProgress;
    TextView mTvErrorReport;
    TextView mTvErrorSearch;
    TextView mTvDispatchV2;
    TextView mTvOrderPassiveCheck;
    RelativeLayout mRlReverseOrderCreate;
    RelativeLayout mRlReverseOrderCheck;
    /**
     * Label and icon of the loading tile; both open the same screen.
     */
    TextView mTvPackageCar;
    ImageView mIvPackageCar;

    @Override
    protected int initContentView() {
        return R.layout.fragment_server_home;
    }

    @Override
    protected void initView() {
        // The title text is fixed in code, not read from resources.
        title.setText("服务商作业");
        // Cached user info; null is allowed and handled on the next line.
        UserInfo userInfo = UserUtil.getInstance().getInfo();
        // A missing user and missing data both collapse into a null list, which hasRole treats as
        // holding no role; for example, with no user info all three sections become GONE.
        List<Integer> bizRoles = userInfo == null || userInfo.getData() == null ? null : userInfo.getData().bizRoles;
        // GONE rather than INVISIBLE, so a hidden section takes no space and the views after it
        // move up. Roles are checked only here, so a role change shows up only when initView runs
        // again.
        llOrder.setVisibility(hasRole(bizRoles, UserInfo.USER_PERMISSION_ORDER) ? View.VISIBLE : View.GONE);
        llReturnGoods.setVisibility(hasRole(bizRoles, UserInfo.USER_PERMISSION_RETURN_GOODS) ? View.VISIBLE : View.GONE);
        llOfflineOrder.setVisibility(hasRole(bizRoles, UserInfo.USER_PERMISSION_OFFLINE_ORDER) ? View.VISIBLE : View.GONE);
        // 订单验收
        mTvOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new explicit Intent with no extras, so the target activity
                // receives no data from this screen; every shortcut below repeats this pattern.
                startActivity(new Intent(getActivity(), OrderCheckMainActivity.class));
            }
        });
        // 被动验收
        mTvOrderPassiveCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passive check opens a separate activity from the order check above; the two
                // share no state here.
                startActivity(new Intent(getActivity(), PassiveCheckActivity.class));
            }
        });
        // 消息通知
        mTvNofity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NotifyListActivity.class));
            }
        });
        // 订单配送
        mTvOrderDispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ServerOrderDispatchScanActivity.class));
            }
        });
        // 待自提
        mRlPickGoodsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PickMainActivity.class));
            }
        });
        // 装车
        mTvPackageCar.setOnClickListener(v -> startActivity(new Intent(getActivity(), PackingCarHomeActivity.class)));
        mIvPackageCar.setOnClickListener(v -> startActivity(new Intent(getActivity(), PackingCarHomeActivity.class)));
        // 外部订单验收
        mTvExternalOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExternalOrderCheckListActivity.class));
            }
        });
        // 外部订单配送
        mTvExternalOrderDispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExternalOrderDispatchListActivity.class));
            }
        });
        // 配送报表
        mRlExternalOrderDispatchReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ExternalOrderDispatchReportActivity.class));
            }
        });
        // 创建运单
        mRlReverseOrderCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CreateReverseOrderActivity.class));
            }
        });
        // 运单查询
        mRlReverseOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ReverseOrderSearchActivity.class));
            }
        });
        // 车配
        mTvDispatchV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), OrderDispatchV2ScanActivity.class));
            }
        });
        mTvReGoodsCollectPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), REGoodsCollectPackageScanActivity.class));
            }
        });
        // 退货验收
        mTvReGoodsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), REGoodsCheckOrgListActivity.class));
            }
        });
        // 退货寄件
        mTvReGoodsExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), REGoodsExpressScanCodeActivity.class));
            }
        });
        // 反馈进度
        mTvFeedbackProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FeedbackProgressListActivity.class));
            }
        });
        // 差错上报
        mTvErrorReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ErrorReportActivity.class));
            }
        });
        // 差错查询
        mTvErrorSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ErrorSearchListActivity.class));
            }
        });
    }

    /**
     * 每次回到首页都刷新未读通知数量：大于 0 时显示数字，否则隐藏
     */
    @Override
    public void onResume() {
        // super.onResume() runs first, so the base class finishes its own resume work before the
        // request is sent.
        super.onResume();
        // A new NotifyAPIComponent is created on every resume and bound to the current activity,
        // so the count is fetched again each time the user returns, for example after reading a
        // notice in the detail screen.
        new NotifyAPIComponent(getActivity()).doRequestGetUnreadNotifyNum(new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO data) {
                // The model arrives as an untyped object, so it is turned into text and parsed as
                // a double before the cast. For example, a model read as 3.0 becomes "3.0", then
                // 3.0, then 3; the cast drops any fraction, so 2.9 would show 2.
                int num = (int) DataValidator.convertStringToDouble(String.valueOf(data.getModel()));
                // The text is set even for 0, because the next line then hides the badge anyway.
                tvUnReadNotifyNum.setText(String.valueOf(num));
                tvUnReadNotifyNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected void onFail(int code, String message) {
            }
        });
    }

    /**
     * Null-safe membership test; contains() boxes role to Integer and compares with equals, so a
     * list element 2 matches role 2 by value rather than by identity.
     */
    private static boolean hasRole(List<Integer> bizRoles, int role) {
        return bizRoles != null && bizRoles.contains(role);
    }
}
