/*
 * Shows one organization's packages from the launching intent and lets the user select them,
 * report them as not arrived, confirm acceptance, print, or open one package. Selection lives in
 * each PackageVo's selected flag, which this activity sets in bulk and the adapter's row
 * checkboxes read and write. Actions go to the presenter, which answers through the contract's
 * success and fail callbacks; these refresh the count text and redraw the list. initView relies on
 * pageMode, the adapter and orgInfo set in initData, so initData must come first. A RESULT_OK
 * return from the detail screen removes the matching package from the list.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.PdoShipCodeDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.recycler.ExRecyclerView;

/**
 * 网点验收列表
 */
public class OrderCheckOrgPackageListActivity extends BaseActionBarActivity implements OrderCheckOrgPackageListContract.View {

    /**
     * 主要数据
     */
    private OrderCheckOrgListResultDO.Model orgInfo;

    /**
     * Presenter 层操作
     */
    private OrderCheckOrgPackageListContract.Presenter mPresenter;

    /**
     * Adapter 层操作
     */
    private OrderCheckOrgPackageListAdapter mOrgPackageListAdapter;

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_to_check_num)
    TextView tvToCheckNum;
    @BindView(R.id.rv_order_check_org_package_list)
    ExRecyclerView rvOrgPackageList;
    @BindView(R.id.tv_btn_order_check_submit)
    TextView tvBtnOrderCheckSubmit;
    @BindView(R.id.tv_btn_exception_report)
    TextView tvBtnExceptionReport;

    /**
     * 页面操作状态
     */
    private int pageMode = 0;

    @Override
    protected void initData() {
        super.initData();

        pageMode = getIntent().getIntExtra("pageMode",0);
        mPresenter = new OrderCheckOrgPackageListContract.Presenter(mActivity, this);
        mOrgPackageListAdapter = new OrderCheckOrgPackageListAdapter(mContext,this,pageMode);

        // orgInfo stays null when the extra is absent, and the click handlers below then return
        // early.
        if(getIntent().getSerializableExtra("orgInfo") != null){
            orgInfo = (OrderCheckOrgListResultDO.Model)getIntent().getSerializableExtra("orgInfo");
        }
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_order_check_org_package_list);
    }

    @Override
    protected void initView() {
        super.initView();

        actionBar.setText("批量验收");

        if (1 == pageMode) {//只查看，不显示验收和反馈按钮
            tvBtnOrderCheckSubmit.setVisibility(View.GONE);
            tvBtnExceptionReport.setVisibility(View.GONE);
            tvToCheckNum.setHint("已验收包裹数：");
        } else {
            tvBtnOrderCheckSubmit.setVisibility(View.VISIBLE);
            tvBtnExceptionReport.setVisibility(View.VISIBLE);
            tvToCheckNum.setHint("待验收包裹数：");
        }

        // One column with vertical orientation, so the staggered grid acts as a plain list.
        rvOrgPackageList.setLayoutManager( new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL) );

        rvOrgPackageList.setAdapter(mOrgPackageListAdapter);

        if (orgInfo != null) {
            // The layout's hint acts as the label prefix, so the text shown is that hint followed
            // by the name.
            tvOrgName.setText(tvOrgName.getHint().toString() + orgInfo.getOrgName());
            if (orgInfo.getPackInfoList() != null) {
                // The prefix comes from the hint set above, e.g. "待验收包裹数：" with 5 packages shows
                // "待验收包裹数：5"; a null list leaves the count blank.
                tvToCheckNum.setText(tvToCheckNum.getHint().toString() + orgInfo.getPackInfoList().size());
            }
            mOrgPackageListAdapter.setData(orgInfo.getPackInfoList());
        }
    }

    @OnClick(R.id.tv_btn_exception_report)
    public void onBtnExceptionReportedCLicked(){
        if (orgInfo == null || orgInfo.getPackInfoList() == null) {
            return;
        }

        //遍历查看是否有已选项
        boolean hasUncheckedItem = false;
        // The flag turns true at the first package that is selected and has no feedback id
        // (feedbackId <= 0), so packages already reported never open the dialog.
        for(OrderCheckOrgListResultDO.Model.PackageVo pp : orgInfo.getPackInfoList()){
            if (pp.getFeedbackId() <= 0 && pp.isSelected()){
                hasUncheckedItem = true;
                break;
            }
        }

        if (hasUncheckedItem) {
            TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
            View view = getLayoutInflater().inflate(R.layout.item_dialog_order_check_confirm_exception_report,null);
            // This checkbox decides whether the customer is notified; its state is read only when
            // 提交 is pressed.
            final CheckBox cb = view.findViewById(R.id.cb);
            twoBtnDialog.showDialogWithCustomView("异常反馈", "取消", "提交", view, false, new TwoBtnDialog.OnBtnTwoClickListener() {
                @Override
                public void btnOneClick(View view) {
                    twoBtnDialog.dismiss();
                }

                @Override
                public void btnTwoClick(View view) {
                    twoBtnDialog.dismiss();

                    // The whole list is passed, not only the selected entries.
                    mPresenter.exceptionReport(cb.isChecked(),
                            orgInfo.getOrgId(),
                            orgInfo.getPackInfoList());
                }
            });
        } else {
            ToastUtils.show("没有可登记的包裹");
        }
    }

    @Override
    public void onExceptionReportedSuccess(boolean isNotifyCustomer) {
        // Sets RESULT_OK for this screen, so the launching screen receives it even if the user
        // leaves later without further changes.
        setResult(RESULT_OK);
        // Redraws rows so the reported tag, which the adapter shows for a positive feedbackId, can
        // appear.
        mOrgPackageListAdapter.notifyDataSetChanged();

        //显示反馈信息
        String tip = isNotifyCustomer ? "已上报系统，反馈包裹未到货<br /><br />已通知客户，包裹未到货" : "已上报系统，反馈包裹未到货";
        tip += "<br /><br /><font color=\"red\">* 异常反馈仅作反映，请后续关注验收流程</font>";

        OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        View view = getLayoutInflater().inflate(R.layout.item_simple_textview,null);
        TextView tvTip = view.findViewById(R.id.tv);
        tvTip.setText(Html.fromHtml(tip));
        oneBtnDialog.showDialogWithCustomView(view, false, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                oneBtnDialog.dismiss();
            }
        });
    }

    @Override
    public void onExceptionReportedFail(String error) {
        ToastUtils.show(DataValidator.emptyStringConverter(error));
    }

    @OnClick(R.id.tv_btn_order_check_submit)
    public void comfirmCheck() {
        if (orgInfo == null) {
            return;
        }

        mPresenter.comfirmCheck(orgInfo.getPackInfoList());
    }

    /**
     * 全选或者全不选
     *
     * @param checked 是否全选
     */
    @OnCheckedChanged(R.id.cb_all_check)
    void onAllCheckChanged(boolean checked) {
        if (orgInfo == null || orgInfo.getPackInfoList() == null) {
            return;
        }

        // Every non-null package is set, including those whose rows hide the checkbox; the row
        // checkboxes pick up the new flags when redrawn.
        for (OrderCheckOrgListResultDO.Model.PackageVo pp : orgInfo.getPackInfoList()) {
            if (pp != null) {
                pp.setSelected(checked);
            }
        }

        mOrgPackageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmCheckSuccess() {
        setResult(RESULT_OK);

        // The count is rewritten from the current list size; the list itself is not changed here.
        if (orgInfo.getPackInfoList() != null) {
            tvToCheckNum.setText(tvToCheckNum.getHint().toString() + orgInfo.getPackInfoList().size());
        }

        mOrgPackageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmCheckFail(String error) {
        ToastUtils.show(DataValidator.emptyStringConverter(error));
    }

    /**
     * 打印部件
     */
    @OnClick(R.id.tv_btn_print_part_list)
    public void print() {
        if (orgInfo == null) {
            return;
        }

        mPresenter.print(orgInfo.getPackInfoList());
    }

    @Override
    public void onPrintSuccess() {
    }

    @Override
    public void onPrintFail(String error) {
        ToastUtils.show(error);
    }

    /**
     * 跳转到包裹详情
     * @param p 包裹
     */
    @Override
    public void go2Detail(OrderCheckOrgListResultDO.Model.PackageVo p){
        // The detail screen gets pageMode as "page_mode", the package number and type in a
        // PdoShipCodeDO as "ship_code", and the id as "package_id"; onActivityResult looks for
        // that id in the returned data.
        Intent intent = new Intent(mContext,ServerOrderCheckDetailV2Activity.class);
        intent.putExtra("page_mode",pageMode);
        PdoShipCodeDO dd = new PdoShipCodeDO(p.getPackageId(),p.getPackageType());
        dd.setPackageNo(p.getPackageNo());
        intent.putExtra("ship_code",dd);
        // Sent as an int, matching the int read back in onActivityResult.
        intent.putExtra("package_id",(int) p.getPackageId());
        startActivityForResult(intent,770);
    }

    @Override
    public void go2ExceptionRegister(int orderId) {
        mPresenter.getExceptionRegisterData(orderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request that returns RESULT_OK starts the lookup; if data is null or holds no
        // matching "package_id" (default 0), nothing is removed.
        if (RESULT_OK == resultCode) {//刷新列表
            if(orgInfo == null || orgInfo.getPackInfoList() == null){
                return;
            }

            OrderCheckOrgListResultDO.Model.PackageVo go2DetailVo = null;
            for(OrderCheckOrgListResultDO.Model.PackageVo p : orgInfo.getPackInfoList()){
                if (p != null && data!= null && p.getPackageId() == data.getIntExtra("package_id",0)) {
                    go2DetailVo = p;
                    break;
                }
            }

            if(go2DetailVo != null){
                // After removal the count drops with the list, e.g. from 5 to 4, shown as the hint
                // followed by 4.
                orgInfo.getPackInfoList().remove(go2DetailVo);

                tvToCheckNum.setText(tvToCheckNum.getHint().toString() + orgInfo.getPackInfoList().size());

                mOrgPackageListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetExceptionRegisterSuccess(OrderListToCheckDO oltcdo) {
        Intent intent = new Intent(mActivity,ServerOrderCheckDetailV2Activity.class);
        intent.putExtra("order_check_scan_do_by_order_id",oltcdo);
        // Page mode 3, a value no other path in this activity uses, opens the detail screen with
        // the fetched order data; no result is expected back.
        intent.putExtra("page_mode",3);
        startActivity(intent);
    }

    @Override
    public void onGetExceptionRegisterFail(String error) {
        ToastUtils.show(DataValidator.emptyStringConverter(error));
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
        // The presenter is created in initData, so this must not run before it.
        mPresenter.destory();
    }
}
