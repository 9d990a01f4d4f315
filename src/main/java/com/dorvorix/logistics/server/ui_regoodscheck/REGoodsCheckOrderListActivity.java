/*
 * Shows the return and exchange orders awaiting acceptance for one organisation, and lets the user
 * search them, open one for acceptance, or report an exception on one. initData reads the intent
 * extras and creates the adapter over the shared list mOrgItemVos, plus the presenter. initView
 * uses both, so it relies on initData having run first. The rows come either from a serialized
 * Model extra or from the presenter, which calls back into initPage. Adapter buttons lead to
 * comfirmCheck, which opens the detail screen for a result handled in onActivityResult, or to
 * reportException, which runs a dialog round trip through the presenter and reports changes back
 * to the caller with setResult.
 */
package com.dorvorix.logistics.server.ui_regoodscheck;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_regoodscheck.requestdata.REGoodsConfirmReportExceptionRequestDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckExceptionReportReasonListResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.adapter.SimpleSpinnerAdapter;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class REGoodsCheckOrderListActivity extends BaseActionBarActivity implements REGoodsCheckOrderListContract.View {

    // 标题
    @BindView(R.id.action_bar)
    TextView actionBar;
    // 订单号
    @BindView(R.id.et_regoods_check_order_no)
    EditText etOrderNo;
    // 订单号查找按钮
    @BindView(R.id.tv_btn_regoods_check_order_check)
    TextView tvBtnOrderCheck;
    // 退货商店
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    // 待验收退货订单数
    @BindView(R.id.tv_to_check_order_num)
    TextView tvToCheckOrderNum;
    // 待验收配件总数
    @BindView(R.id.tv_parts_num)
    TextView tvPartsNum;
    // 商户地址
    @BindView(R.id.tv_org_address)
    TextView tvOrgAddress;
    // 商户手机
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    // 商户待验收订单列表
    @BindView(R.id.rv_regoods_check_order_list)
    ExRecyclerView rvREGoodsCheckOrderList;

    /**
     * Receives this activity as its view and answers through the contract callbacks: initPage,
     * onGetExceptionReasonList* and onConfirmReportException*.
     */
    private REGoodsCheckOrderListContract.Presenter mPresenter;
    /**
     * Renders mOrgItemVos in place, so every change to the list must be followed by
     * notifyDataSetChanged.
     */
    private REGoodsCheckOrderListAdapter mOrgListAdapter;
    // 退换货单数据源
    private List<REGoodsCheckOrgListResultDO.Model.ReturnGood> mOrgItemVos;

    /**
     * Defaults to 0 when the extra is absent; it is only echoed back in the result intent.
     */
    private int orgId = 0;
    /**
     * Used as the query key when the order list is fetched from the presenter.
     */
    private String orgName;
    // 页面模式 0：退货门店扫描验收（可编辑） 1：退货门店扫单验收历史（只可查看）
    private int pageMode = 0;

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_regoods_check_order_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a pageMode extra the page opens in editable mode 0.
        orgId = getIntent().getIntExtra("orgId", 0);
        orgName = getIntent().getStringExtra("orgName");
        pageMode = getIntent().getIntExtra("pageMode", 0);
        // Created once; later updates clear and refill this same instance, so the adapter's
        // reference stays valid.
        mOrgItemVos = new ArrayList<>();
        mOrgListAdapter = new REGoodsCheckOrderListAdapter(this, pageMode);
        mOrgListAdapter.setData(mOrgItemVos);

        mPresenter = new REGoodsCheckOrderListContract.Presenter(mActivity, this);
    }

    @Override
    protected void initView() {
        super.initView();
        actionBar.setText("退换货验收");

        tvBtnOrderCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field's text at click time, so each tap searches with the current
                // input.
                checkOrderNo(etOrderNo.getText().toString());
            }
        });

        // One span in vertical orientation gives a single-column list.
        rvREGoodsCheckOrderList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvREGoodsCheckOrderList.setAdapter(mOrgListAdapter);

        // Each label keeps its hint as a prefix and appends the extra, passed through
        // emptyStringConverter.
        tvOrgName.setText(tvOrgName.getHint().toString() + DataValidator.emptyStringConverter(getIntent().getStringExtra("orgName")));
        tvOrgAddress.setText(tvOrgAddress.getHint().toString() + DataValidator.emptyStringConverter(getIntent().getStringExtra("orgAddress")));
        tvMobile.setText(tvMobile.getHint().toString() + DataValidator.emptyStringConverter(getIntent().getStringExtra("mobile")));

        // 有传入的退货单列表时直接展示，否则请求数据
        if (null != getIntent().getSerializableExtra("returnGoodList")) {
            // getReturnGoods on this Model supplies the rows, skipping the network request
            // entirely.
            REGoodsCheckOrgListResultDO.Model orderListItems = (REGoodsCheckOrgListResultDO.Model) getIntent().getSerializableExtra("returnGoodList");
            if (orderListItems != null) {
                initPage(orderListItems.getReturnGoods());
            }
        } else {
            // The result arrives asynchronously through initPage.
            mPresenter.getOrderList(orgName, pageMode);
        }
    }

    /**
     * Scans the rows in order and scrolls to the first whose order number contains the input as a
     * substring. For example, typing "123" matches "A0123" at index 2 and scrolls to position 2.
     * The loading dialog is hidden on both the match path and the fall-through path.
     */
    private void checkOrderNo(String orderNo) {
        showLoadingDialog();
        if (!DataValidator.emptyStringValidate(orderNo) && null != mOrgItemVos && mOrgItemVos.size() > 0) {
            for (int i = 0; i < mOrgItemVos.size(); i++) {
                REGoodsCheckOrgListResultDO.Model.ReturnGood orderItemVo = mOrgItemVos.get(i);
                if (null != orderItemVo && orderItemVo.getOrderNo().contains(orderNo)) {
                    rvREGoodsCheckOrderList.smoothScrollToPosition(i);
                    hideLoadingDialog();
                    return;
                }
            }
        }
        hideLoadingDialog();
        // Reached when the input is empty, the list is empty, or no order number contains the
        // input.
        ToastUtils.show("该汽修厂下未找到订单号" + orderNo + "的信息");
    }

    @Override
    public void initPage(List<REGoodsCheckOrgListResultDO.Model.ReturnGood> returnGoods) {
        // A null list leaves the current rows and totals untouched.
        if (null != returnGoods && returnGoods.size() >= 0) {
            // Clearing and adding keeps the list instance the adapter holds, rather than replacing
            // it.
            mOrgItemVos.clear();
            mOrgItemVos.addAll(returnGoods);
            mOrgListAdapter.notifyDataSetChanged();

            calculateNum();
        }
    }

    /**
     * Sums partsNum over the non-null rows, but the order count uses the full list size. For
     * example, two rows with 3 and 5 parts display 2 orders and 8 parts. It returns the sum so
     * that onActivityResult can pass it back to the caller.
     */
    private int calculateNum() {
        int num = 0;
        for (REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood : mOrgItemVos) {
            if (null != returnGood) {
                num += returnGood.getPartsNum();
            }
        }
        tvToCheckOrderNum.setText(tvToCheckOrderNum.getHint().toString() + mOrgItemVos.size() + "单");
        tvPartsNum.setText(tvPartsNum.getHint().toString() + num + "个");
        return num;
    }

    public void comfirmCheck(REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood) {
        Intent intent = new Intent(mContext, ServerREGoodsCheckDetailActivity.class);
        // The cast to long puts a long extra, so the detail screen reads it as a long.
        intent.putExtra("id", (long) returnGood.getId());
        // Mode 1 (history) sends 200; editable mode sends 100.
        intent.putExtra("checkStatus", 1 == pageMode ? 200 : 100);
        // onActivityResult checks only the result code, not this request code.
        startActivityForResult(intent, 0x202);
    }

    public void reportException(REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood) {
        // The presenter passes the same returnGood back with the reasons, so the dialog can fill
        // the request from it.
        mPresenter.getExceptionReasonList(returnGood);
    }

    @Override
    public void onGetExceptionReasonListSuccess(
            REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood,
            List<REGoodsCheckExceptionReportReasonListResultDO.Model> resultDOList) {

        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_regoods_confirm_exception_report, null);
        Spinner spnExceptionReason = dialogView.findViewById(R.id.spn_exception_reason);
        EditText etRemark = dialogView.findViewById(R.id.et_remark);
        TextView tvSendMessageTitle = dialogView.findViewById(R.id.tv_send_message_title);
        CheckBox cb = dialogView.findViewById(R.id.cb);
        TextView tvReportTime = dialogView.findViewById(R.id.tv_report_time);


        // Null reasons are skipped here, and spinner positions index the kept reasons below.
        List<REGoodsCheckExceptionReportReasonListResultDO.Model> reasons = new ArrayList<>();
        // Holds the labels in the same order as reasons, so spinner position i maps to
        // reasons.get(i).
        List<String> exceptionReasonList = new ArrayList<>();
        for (REGoodsCheckExceptionReportReasonListResultDO.Model exceptionReason : resultDOList) {
            if (null != exceptionReason) {
                reasons.add(exceptionReason);
                exceptionReasonList.add(exceptionReason.getExceptionContent());
            }
        }
        spnExceptionReason.setAdapter(new SimpleSpinnerAdapter(mActivity, exceptionReasonList,false));

        // If a reason sends a message automatically (hasMessage 1), the checkbox is hidden and the
        // title turns red. Otherwise the checkbox is offered.
        spnExceptionReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                REGoodsCheckExceptionReportReasonListResultDO.Model exceptionReason = reasons.get(position);
                if (null != exceptionReason) {
                    if (1 == exceptionReason.getHasMessage()) { // 发送短信：是
                        cb.setVisibility(View.GONE);
                        tvSendMessageTitle.setTextColor(getResources().getColor(R.color.dark_red));
                        tvSendMessageTitle.setText("系统自动" + tvSendMessageTitle.getHint().toString());
                    } else {
                        cb.setVisibility(View.VISIBLE);
                        // Resetting to unchecked stops a tick made for an earlier reason from
                        // carrying over to a newly selected one.
                        cb.setChecked(false);
                        tvSendMessageTitle.setTextColor(getResources().getColor(R.color.dark_black));
                        tvSendMessageTitle.setText(tvSendMessageTitle.getHint().toString());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        twoBtnDialog.showDialogWithCustomView("异常反馈", "取消", "提交",
                dialogView, false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View v) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View v) {
                        // Returns -1 when nothing is selected, which yields a null reason and the
                        // warning toast below.
                        int selIndex = spnExceptionReason.getSelectedItemPosition();
                        REGoodsCheckExceptionReportReasonListResultDO.Model exceptionReason = selIndex >= 0 ? reasons.get(selIndex) : null;
                        // A reason whose id is -1 is also rejected as invalid.
                        if (null != exceptionReason && -1 != exceptionReason.getId()) {
                            REGoodsConfirmReportExceptionRequestDO exceptionRequestDO = new REGoodsConfirmReportExceptionRequestDO();
                            exceptionRequestDO.setExceptionDescribe(DataValidator.emptyStringConverter(etRemark.getText().toString()));
                            exceptionRequestDO.setExceptionType(exceptionReason.getId());
                            exceptionRequestDO.setOrderId(returnGood.getOrderId());
                            exceptionRequestDO.setTmsReturnGoodId(returnGood.getId());
                            exceptionRequestDO.setReturnId(returnGood.getOpReturnGoodsId());
                            // When the reason sends automatically, the message flag is forced to 1
                            // whatever the checkbox state; otherwise the checkbox decides.
                            if (1 == exceptionReason.getHasMessage()) {
                                exceptionRequestDO.setSendMessage(1);
                            } else {
                                exceptionRequestDO.setSendMessage(cb.isChecked() ? 1 : 0);
                            }
                            exceptionRequestDO.setExceptionContent(exceptionReason.getExceptionContent());
                            exceptionRequestDO.setOrderCode(returnGood.getOrderNo());
                            exceptionRequestDO.setReturnExCode(returnGood.getReturnCode());
                            // Passes returnGood along so the success callback can mark that same
                            // row as reported.
                            mPresenter.confirmReportException(exceptionRequestDO, returnGood);
                        } else {
                            ToastUtils.show("请选择有效的异常类型");
                        }

                        // Dismisses the dialog on both branches, including after an invalid
                        // selection.
                        twoBtnDialog.dismiss();
                    }
                });

    }

    @Override
    public void onGetExceptionReasonListFail(String message) {
        // Shows the presenter's failure message as a toast.
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @Override
    public void onConfirmReportExceptionSuccess(REGoodsConfirmReportExceptionRequestDO exceptionRequestDO,
                                                String curTime,
                                                REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood) {
        // 更新退换货列表数据：已填报退货单异常
        returnGood.setFeedBackStatus(1);
        // Redraws the rows so the adapter shows the reported tag in place of the report button for
        // this order.
        mOrgListAdapter.notifyDataSetChanged();
        // 返回码1，标示已填报退换货单异常
        setResult(1);

        // 展示反馈详情
        OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        // Reuses the report layout as a read-only summary. The spinner holds only the submitted
        // reason, every input is disabled, and the submission time is shown.
        View dialogView = getLayoutInflater().inflate(R.layout.item_dialog_regoods_confirm_exception_report, null);
        Spinner spnExceptionReason = dialogView.findViewById(R.id.spn_exception_reason);
        EditText etRemark = dialogView.findViewById(R.id.et_remark);
        CheckBox cb = dialogView.findViewById(R.id.cb);
        TextView tvReportTime = dialogView.findViewById(R.id.tv_report_time);

        List<String> exceptionReasonList = new ArrayList<>();
        exceptionReasonList.add(exceptionRequestDO.getExceptionContent());
        spnExceptionReason.setAdapter(new SimpleSpinnerAdapter(mActivity, exceptionReasonList,false));
        spnExceptionReason.setEnabled(false);
        etRemark.setText(exceptionRequestDO.getExceptionDescribe());
        etRemark.setEnabled(false);
        // Reflects the sent flag, including the case where the reason forced it to 1.
        cb.setChecked(1 == exceptionRequestDO.getSendMessage() ? true : false);
        cb.setEnabled(false);
        tvReportTime.setText("提交时间：" + curTime);
        tvReportTime.setVisibility(View.VISIBLE);

        oneBtnDialog.showDialogWithCustomView("异常反馈", "关闭", dialogView, false,
                new OneBtnDialog.OnBtnOneClickListener() {
                    @Override
                    public void btnOneClick(View v) {
                        oneBtnDialog.dismiss();
                    }
                });
    }

    @Override
    public void onConfirmReportExceptionFail(String message) {
        // Shows the presenter's failure message as a toast.
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            // 删除数据源中的数据变更，做脏数据处理，重置汽修厂退货件数
            long tmsReturnGoodId = data.getLongExtra("id", 0);

            Iterator<REGoodsCheckOrgListResultDO.Model.ReturnGood> iterator = mOrgItemVos.iterator();
            // Stays 0 when no row matches, and the list is then left unchanged.
            int tmsReturnGoodsId = 0;
            while (iterator.hasNext()) {
                REGoodsCheckOrgListResultDO.Model.ReturnGood returnGood = iterator.next();
                if (null != returnGood && tmsReturnGoodId == returnGood.getId()) {
                    tmsReturnGoodsId = returnGood.getId();
                    iterator.remove();
                    // Stops at the first match, so any later row with the same id is kept.
                    break;
                }
            }

            mOrgListAdapter.notifyDataSetChanged();
            int ReGoodsNum = calculateNum();

            // 返回汽修厂总件数，传递给上个页面
            Intent intent = new Intent();
            intent.putExtra("partsNum", ReGoodsNum);
            intent.putExtra("id", tmsReturnGoodsId);
            intent.putExtra("orgId", orgId);
            // This later setResult replaces the earlier result code 1 set after an exception
            // report.
            setResult(RESULT_OK, intent);
        }
    }
}
