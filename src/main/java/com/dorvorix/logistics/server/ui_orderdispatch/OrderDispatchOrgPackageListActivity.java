/*
 * Lists the packages of one organisation taken from the launching intent. The user can select
 * packages and batch-dispatch them, or, when pageMode is 1, only browse them. The organisation's
 * package list is shared by several parts of this code. The adapter renders it, and the select-all
 * box and the row checkboxes set each item's selected flag. The presenter reads those flags on
 * submit and removes the dispatched items on success, and onActivityResult removes a package
 * confirmed on the detail screen. After each such change the count label is rebuilt from the list
 * size and the adapter is notified.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_orderdispatch.request_do.DispatchDetailRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.OrderDispatchOrgListResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.REGoodsCheckOrderListActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

public class OrderDispatchOrgPackageListActivity extends BaseActionBarActivity implements OrderDispatchOrgPackageListContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_to_dispatch_num)
    TextView tvToDispatchNum;
    @BindView(R.id.tv_return_num)
    TextView tvReturnNum;
    @BindView(R.id.rv_order_dispatch_org_package_list)
    ExRecyclerView rvOrgPackageList;
    @BindView(R.id.tv_btn_order_dispatch_submit)
    TextView tvBtnOrderDispatchSubmit;

    @BindView(R.id.cb_all_check)
    CheckBox cb_all_check;

    private int pageMode = 0; //0:去配送，1:已配送-详情查看
    /**
     * One-shot guard for the return reminder. calculateReturnNum clears it once the reminder has
     * been shown, and later calls then return at once, so the label and its click target keep the
     * counts from the first time.
     */
    private boolean showReturnNum = true;

    /**
     * Organisation and its package list from the intent extra "orgInfo". It stays null when that
     * extra is missing, and then the labels stay unset while submit and select-all do nothing.
     */
    private OrderDispatchOrgListResultDO.Model orgInfo;
    private static final int REQUEST_DISPATCH_DETAIL = 1;
    /**
     * Package id of the row whose detail screen go2Detail opened last; onActivityResult uses it to
     * find the package to drop.
     */
    private long detailPackageId;
    private OrderDispatchOrgPackageListContract.Presenter mPresenter;
    private OrderDispatchOrgPackageListAdapter mOrgPackageListAdapter;

    @Override
    protected void initData() {
        super.initData();

        // A missing extra defaults to 0, the dispatch mode.
        pageMode = getIntent().getIntExtra("pageMode", 0);
        mPresenter = new OrderDispatchOrgPackageListContract.Presenter(mActivity, this);
        // The adapter gets this activity as its contract view, so its row buttons call back into
        // go2Detail.
        mOrgPackageListAdapter = new OrderDispatchOrgPackageListAdapter(mContext, this, pageMode);

        if(null != getIntent().getSerializableExtra("orgInfo")) {
            orgInfo = (OrderDispatchOrgListResultDO.Model) getIntent().getSerializableExtra("orgInfo");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_order_dispatch_org_package_list);
    }

    @Override
    protected void initView() {
        super.initView();
        actionBar.setText("批量配送");

        // Mode 1 is read-only, with no submit button and no select-all box. The hint set in each
        // branch is also the prefix of the count text built below, so it has to be set before that
        // text.
        if(1 == pageMode) {
            tvBtnOrderDispatchSubmit.setVisibility(View.GONE);
            tvToDispatchNum.setHint("已配送包裹数：");
            cb_all_check.setVisibility(View.INVISIBLE);
        } else {
            tvBtnOrderDispatchSubmit.setVisibility(View.VISIBLE);
            tvToDispatchNum.setHint("待配送包裹数：");
            cb_all_check.setVisibility(View.VISIBLE);
        }

        rvOrgPackageList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvOrgPackageList.setAdapter(mOrgPackageListAdapter);

        if(null != orgInfo) {
            // Labels are built by prefixing the view's hint text. For example, the count hint
            // followed by a list of 3 packages shows the hint, then 3.
            tvOrgName.setText(tvOrgName.getHint().toString() + orgInfo.getOrgName());

            if(null != orgInfo.getPackInfoList()) {
                tvToDispatchNum.setText(tvToDispatchNum.getHint().toString() + orgInfo.getPackInfoList().size());
                calculateReturnNum();
            }

            // Runs even when the package list is null, so in that case the adapter receives null.
            mOrgPackageListAdapter.setData(orgInfo.getPackInfoList());
        }
    }

    /**
     * Counts the non-null packages flagged with pending returns and sums their return part counts.
     * For example, two such packages with 3 and 5 parts give 2 orders and 8 parts. When there are
     * none, the reminder is hidden.
     */
    private void calculateReturnNum() {
        if(!showReturnNum) {
            return;
        }

        if(null == orgInfo || null == orgInfo.getPackInfoList()) {
            return;
        }

        int returnOrderNum = 0;
        int returnOrderPartsNum = 0;
        for(OrderDispatchOrgListResultDO.Model.PackageVo iVo : orgInfo.getPackInfoList()) {
            if(null != iVo && iVo.isExistReturn()) {
                returnOrderPartsNum += iVo.getReturnPartsNum();
                returnOrderNum++;
            }
        }

        if(returnOrderNum > 0) {
            tvReturnNum.setVisibility(View.VISIBLE);
            tvReturnNum.setText("温馨提醒：此家汽修厂待验收退换货单数：" + returnOrderNum + "单，配件数：" + returnOrderPartsNum + "个，点击跳转>>");
            // Copied into final locals so the anonymous click listener can capture the counts.
            final int finalReturnOrderNum = returnOrderNum;
            final int finalReturnOrderPartsNum = returnOrderPartsNum;
            tvReturnNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the goods-check list for this organisation. It forwards the page mode,
                    // the organisation's id, name, address and mobile, and the two counts shown in
                    // the reminder.
                    Intent mIntent = new Intent(mContext, REGoodsCheckOrderListActivity.class);
                    mIntent.putExtra("pageMode", pageMode);
                    mIntent.putExtra("orgId", orgInfo.getOrgId());
                    mIntent.putExtra("orgName", orgInfo.getOrgName());
                    mIntent.putExtra("toCheckOrderNum", finalReturnOrderNum);
                    mIntent.putExtra("partsNum", finalReturnOrderPartsNum);
                    mIntent.putExtra("orgAddress", orgInfo.getAddress());
                    mIntent.putExtra("mobile", orgInfo.getMobile());
                    startActivity(mIntent);
                }
            });

            showReturnNum = false;
        } else {
            tvReturnNum.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the whole list to the presenter, which picks out the selected packages itself. Nothing
     * happens when orgInfo is null.
     */
    @OnClick(R.id.tv_btn_order_dispatch_submit)
    public void comfirmDispatch() {
        if(null == orgInfo) {
            return;
        }

        mPresenter.comfirmDispatch(orgInfo.getPackInfoList());
    }

    /**
     * Sets the selected flag of every non-null package to the box's new state, then redraws so the
     * row checkboxes follow.
     */
    @OnCheckedChanged(R.id.cb_all_check)
    void onAllCheckChanged(boolean isChecked) {
        if(null == orgInfo) {
            return;
        }

        if(null == orgInfo.getPackInfoList()) {
            return;
        }

        for(OrderDispatchOrgListResultDO.Model.PackageVo iVo : orgInfo.getPackInfoList()) {
            if(null != iVo) {
                iVo.setSelected(isChecked);
            }
        }

        mOrgPackageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmDispatchSuccess() {
        // Tells the launching screen that a dispatch took place.
        setResult(RESULT_OK);

        ToastUtils.show("提交成功");

        // By now the presenter has already removed the dispatched packages from this list, so the
        // size is the number still waiting.
        if(null != orgInfo.getPackInfoList()) {
            tvToDispatchNum.setText(tvToDispatchNum.getHint().toString() + orgInfo.getPackInfoList().size());
            calculateReturnNum();
        }

        mOrgPackageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmDispatchFail(String msg) {
        // Also shows the presenter's own message when nothing was selected. The single button only
        // dismisses the dialog.
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView(DataValidator.emptyStringConverter(msg), false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                oneBtnDialog.dismiss();
            }
        });
    }

    @Override
    public void go2Detail(OrderDispatchOrgListResultDO.Model.PackageVo packageVo) {
        DispatchDetailRequestDO ddrdo = new DispatchDetailRequestDO();
        ddrdo.setIsQueryByPackageId(0);
        ddrdo.setCheckId(packageVo.getCheckId());

        Intent intent = new Intent(mActivity, ServerOrderDispatchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestData", ddrdo);
        intent.putExtra("bundle", bundle);
        detailPackageId = packageVo.getPackageId();
        mActivity.startActivityForResult(intent, REQUEST_DISPATCH_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The package whose detail was opened is matched by its id. Only the first package with
        // that id is removed, and the count label is refreshed.
        if(REQUEST_DISPATCH_DETAIL == requestCode && RESULT_OK == resultCode) {
            if(null != orgInfo) {
                if(null != orgInfo.getPackInfoList()) {
                    OrderDispatchOrgListResultDO.Model.PackageVo existPackageVo = null;
                    for(OrderDispatchOrgListResultDO.Model.PackageVo iPackageVo : orgInfo.getPackInfoList()) {
                        // Matched on package id rather than check id, because detailPackageId
                        // holds the package id.
                        if(null != iPackageVo && iPackageVo.getPackageId() == detailPackageId) {
                            existPackageVo = iPackageVo;
                            break;
                        }
                    }

                    if(null != existPackageVo) {
                        orgInfo.getPackInfoList().remove(existPackageVo);
                        tvToDispatchNum.setText(tvToDispatchNum.getHint().toString() + orgInfo.getPackInfoList().size());
                        mOrgPackageListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void showLoadingDialog() {
        progressShow();
    }

    @Override
    public void hideLoadingDialog() {
        progressDismiss();
    }

    @Override
    public void destroyPresenter() {
        mPresenter.destory();
    }

}
