/*
 * Runs the passive package-check screen: an ID QR code, a list of packages awaiting check that the
 * user can select, and today's and this session's checked counts. Requests go through
 * PassiveCheckContract.Presenter, which reports back through the View callbacks here.
 * PassiveCheckHandler's recurring request is started in onResume and stopped in onPause. Each list
 * result replaces dataList in place and keeps the selection of packages whose id survives;
 * PassiveCheckAdapter renders that list, so each change to it is followed by notifyDataSetChanged.
 * The view type from the intent decides the title, whether llBtn shows and which list is
 * requested.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.supplier_list.OrderCheckAlreadyCheckedSupplierListActivity;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PassiveCheckIDQrCodeResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.DateTimeUtil;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 文件描述：被动验收页面
 */

public class PassiveCheckActivity extends SPBaseActivity implements PassiveCheckContract.View {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.iv_idcode)
    ImageView ivIdcode;
    @BindView(R.id.tv_lastest_refresh_data_time)
    TextView tvLastestRefreshDataTime;
    @BindView(R.id.tv_current_checked_num)
    TextView tvCurrentCheckedNum;
    @BindView(R.id.rv_package_list)
    RecyclerView rvPackageList;
    @BindView(R.id.tv_today_checked_num)
    TextView tvTodayCheckedNum;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_check_all)
    Button btnCheckAll;

    // 全选/反选
    private boolean isAllChecked = false;

    // 页面类型
    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_TTX = 1;
    private int viewType = VIEW_TYPE_NORMAL;

    // 本次验收包裹数量
    private int currentCheckedNum = 0;

    /**
     * Filled and cleared in place and never reassigned after initData; every change is followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    private List<PasiveCheckPackageResultDO.Model> dataList;
    /**
     * Maps package id to the model from the latest successful list. It is used only to carry each
     * package's selected flag into the next result.
     */
    private Map<Long, PasiveCheckPackageResultDO.Model> dataIdMap;
    private PassiveCheckHandler mHandler;
    private PassiveCheckContract.Presenter mPresenter;
    private PassiveCheckAdapter mAdapter;


    @Override
    protected void initData() {
        super.initData();
        // A missing extra means the normal view. The value is passed to both the presenter and the
        // adapter, so it must be read before either is created.
        viewType = getIntent().getIntExtra("view_type", VIEW_TYPE_NORMAL);
        dataList = new ArrayList<>();
        dataIdMap = new HashMap<>();
        mHandler = new PassiveCheckHandler(this);
        // initView calls into mPresenter and reads dataList, so this setup has to run before
        // initView.
        mPresenter = new PassiveCheckContract.Presenter(this, this, viewType);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_passive_check);
    }

    @Override
    protected void initView() {
        // Only the TTX type hides llBtn; a value other than the two constants leaves the title
        // unset.
        if (viewType == VIEW_TYPE_NORMAL) {
            actionBar.setText("被动验收");
        } else if (viewType == VIEW_TYPE_TTX) {
            actionBar.setText("量子验收");
            llBtn.setVisibility(View.GONE);
        }
        actionBarRightBtn.setText("已验收");
        actionBarRightBtn.setVisibility(View.VISIBLE);

        rvPackageList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new PassiveCheckAdapter(this, viewType);
        mAdapter.setData(dataList);
        rvPackageList.setAdapter(mAdapter);

        // 获取二维码
        mPresenter.getIDQrCode();
        // 加载数据
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with stopRecycleRequestData in onPause, so each visible period starts the handler
        // once and stops it once.
        mHandler.startRecycleRequestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.stopRecycleRequestData();
    }

    /**
     * 获取IDQrCode
     */
    @Override
    public void onGetIDQrcodeSuccess(Bitmap bitmap, PassiveCheckIDQrCodeResultDO.Model qrcodeModel) {
        ivIdcode.setImageBitmap(bitmap);
    }

    @Override
    public void onGetIDQrcodeFail(String errorMsg) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }


    /**
     * 查询，刷新数据列表
     *
     * @param resultList
     */
    @Override
    public void onGetWaitingCheckListSuccess(List<PasiveCheckPackageResultDO.Model> resultList) {
        // The TextView's hint supplies the label, and the current time is appended to it; a
        // refresh at 14:05:09 appends 14时05分09秒.
        tvLastestRefreshDataTime.setText(tvLastestRefreshDataTime.getHint().toString() +
                DateTimeUtil.ConvertLongToDateTime(System.currentTimeMillis(), "HH时mm分ss秒"));
        filterDataList(resultList);
    }

    /**
     * 过滤数据
     *
     * @param resultList
     */
    private void filterDataList(List<PasiveCheckPackageResultDO.Model> resultList) {
        if (dataList != null) {
            // Rebuilding the map from the new result drops ids that disappeared, so a package that
            // leaves and later returns comes back unselected. Example: the old map holds id 5 as
            // selected and the new result has ids 5 and 7, so 5 stays selected and 7 starts
            // unselected.
            Map<Long, PasiveCheckPackageResultDO.Model> newDataIdMap = new HashMap<>();
            // resultList must be non-null or this loop throws. Null entries are kept out of the
            // map but are still copied into dataList below.
            for (PasiveCheckPackageResultDO.Model model : resultList) {
                if (model != null) {
                    newDataIdMap.put(model.getId(), model);
                    if (dataIdMap.containsKey(model.getId())) {
                        PasiveCheckPackageResultDO.Model oldModel = dataIdMap.get(model.getId());
                        if (oldModel != null) {
                            model.setSelected(oldModel.isSelected());
                        }
                    }
                }
            }
            dataIdMap = newDataIdMap;
        }
        dataList.clear();
        dataList.addAll(resultList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetWaitingCheckListFail(String errorMsg) {
        // dataIdMap is left untouched, so selections remembered from the last success are
        // reapplied when a later list succeeds.
        tvLastestRefreshDataTime.setText("暂无数据，稍后自动刷新...");
        dataList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetCheckedNumSuccess(int supplierNum, int packageNum) {
        // The count line stays hidden until the first success; a failure leaves it as it was.
        tvTodayCheckedNum.setVisibility(View.VISIBLE);
        tvTodayCheckedNum.setText(supplierNum + "家供应商，" + packageNum + "件包裹");
    }

    @Override
    public void onGetCheckedNumFail(String errorMsg) {
    }


    /**
     * 点击查看已验收供应商列表
     */
    @OnClick({R.id.tv_today_checked_num})
    public void onAlreadyCheckedNumTvClicked() {
        startActivity(new Intent(mActivity, OrderCheckAlreadyCheckedSupplierListActivity.class));
    }

    /**
     * 点击查看已验收供应商列表（右上角）
     */
    @OnClick({R.id.action_bar_right_btn})
    public void onActionBarRightBtnClicked() {
        startActivity(new Intent(mActivity, OrderCheckAlreadyCheckedSupplierListActivity.class));
    }

    /**
     * 全选/反选
     */
    @OnClick({R.id.btn_check_all})
    public void onCheckAllBtnClicked() {
        if (dataList.size() > 0) {
            // The flag flips only when there are rows, so a click on an empty list leaves the
            // label unchanged. The flag survives refreshes, and packages arriving in a later
            // result are not selected by it.
            isAllChecked = !isAllChecked;
            btnCheckAll.setText(isAllChecked ? "反选" : "全选");
            for (PasiveCheckPackageResultDO.Model model : dataList) {
                if (model != null) {
                    model.setSelected(isAllChecked);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        tvLastestRefreshDataTime.setText("刷新数据中...");
        // 查询数据列表
        mPresenter.getWaitingCheckList(VIEW_TYPE_TTX == viewType ? 0 : 1);
    }

    /**
     * 获取验收ID二维码
     */
    @OnClick({R.id.iv_idcode})
    public void onIvIdcodeClicked() {
        mPresenter.getIDQrCode();
    }

    /**
     * 取消验收
     */
    @OnClick({R.id.btn_cancle_check})
    public void onBtnCancleCheckClicked() {
        // Null and unselected rows are skipped. The dialog gets this fixed list, so changing the
        // selection while the dialog is open does not change which packages are sent.
        List<PasiveCheckPackageResultDO.Model> canclePackages = new ArrayList<>();
        for (PasiveCheckPackageResultDO.Model model : dataList) {
            if (model != null && model.isSelected()) {
                canclePackages.add(model);
            }
        }
        if (canclePackages.size() <= 0) {
            ToastUtils.show("请至少勾选一个包裹");
        } else {
            showCancleCheckDialog(canclePackages);
        }
    }

    private void showCancleCheckDialog(List<PasiveCheckPackageResultDO.Model> canclePackages) {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        // The first button only closes the dialog; only the second one sends the packages to the
        // presenter.
        twoBtnDialog.showDialogWithCustomView("确定要取消验收这" + canclePackages.size() + "个包裹吗？",
                false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();
                        mPresenter.cancleCheck(canclePackages);
                    }
                });
    }

    @Override
    public void onCancleCheckSuccess(int successNum) {
        ToastUtils.show("取消验收成功");
        // dataList is not changed here, so cancelled packages stay in the list until a later list
        // result replaces it.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancleCheckFail(String errorMsg) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }

    /**
     * 确认验收
     */
    @OnClick({R.id.btn_confirm_check})
    public void onBtnConfirmCheckClicked() {
        // Uses the same selection rules as cancel: null and unselected rows are skipped, and an
        // empty selection only shows a toast.
        List<PasiveCheckPackageResultDO.Model> confirmPackages = new ArrayList<>();
        for (PasiveCheckPackageResultDO.Model model : dataList) {
            if (model != null && model.isSelected()) {
                confirmPackages.add(model);
            }
        }
        if (confirmPackages.size() <= 0) {
            ToastUtils.show("请至少勾选一个包裹");
        } else {
            showConfirmCheckDialog(confirmPackages);
        }
    }

    private void showConfirmCheckDialog(List<PasiveCheckPackageResultDO.Model> confirmPackages) {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("确定要验收这" + confirmPackages.size() + "个包裹吗？",
                false, new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();
                        mPresenter.confirmCheck(confirmPackages);
                    }
                });
    }

    @Override
    public void onConfirmCheckSuccess(int successNum) {
        ToastUtils.show("确认验收成功");
        // The session total grows by each reported success: 3 and then 2 shows 本次验收5个包裹. It starts
        // at 0 for each new activity instance.
        currentCheckedNum += successNum;
        tvCurrentCheckedNum.setText("本次验收" + currentCheckedNum + "个包裹");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirmCheckFail(String errorMsg) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }
}
