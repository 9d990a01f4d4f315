/*
 * Shows a paged, pull-to-refresh list of rows waiting to be collected, lets the user select rows
 * and confirm them into one collection package, then offers to print the package code. Loading,
 * confirming and printing go through the contract's Presenter, which reports back through the
 * onGet…, onConfirm… and onRequestPrint… callbacks. dataList is shared by the adapter, the
 * select-all toggle and the confirm flow, and pageIndex tracks the next page to ask for. Selected
 * rows must all share one trade-mode kind before the confirm dialog appears. The confirm button
 * stays hidden while a confirm request is pending.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected.REGoodsCollectPackageAlreadyCollctedActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ConfirmCollectPackageResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect.result_do.WaitCollectListResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class REGoodsCollectPackageWaitCollectActivity extends SPBaseActivity
        implements REGoodsCollectPackageWaitCollectContract.View, SpringView.OnFreshListener {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.sv_regoods)
    SpringView svRegoods;
    @BindView(R.id.rv_regoods)
    RecyclerView rvRegoods;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_check_all)
    Button btnCheckAll;

    private REGoodsCollectPackageWaitCollectContract.Presenter mPresenter;
    private REGoodsCollectPackageWaitColletAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so rows are changed in place and followed by
     * notifyDataSetChanged rather than swapped for a new list.
     */
    private List<WaitCollectListResultDO.Model> dataList;
    /**
     * Holds the rows that were selected when confirmation was sent, so onConfirmSuccess can remove
     * exactly those.
     */
    private List<WaitCollectListResultDO.Model> pendingConfirmList = new ArrayList<>();
    /**
     * Tracks the select-all button's state; its label switches between the two texts set in
     * onBtnCheckAllClicked.
     */
    private boolean isCheckAll = false;
    /**
     * Counts pages received since the last refresh, and that count is also the page number asked
     * for on load more.
     */
    private int pageIndex = 0;

    @Override
    protected void initData() {
        mPresenter = new REGoodsCollectPackageWaitCollectContract.Presenter(this, this);
        dataList = new ArrayList<>();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regoods_collect_package_wait_collect);
    }

    @Override
    protected void initView() {
        actionBar.setText("退换货待集包");
        actionBarRightBtn.setText("已集包");
        actionBarRightBtn.setVisibility(View.VISIBLE);
        svRegoods.setHeader(new DefaultHeader(mActivity));
        svRegoods.setFooter(new DefaultFooter(mActivity));
        svRegoods.setListener(this);

        mAdapter = new REGoodsCollectPackageWaitColletAdapter(this);
        mAdapter.setData(dataList);
        rvRegoods.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager
                .VERTICAL));
        rvRegoods.setAdapter(mAdapter);

        // The first page is loaded as a refresh, so the list starts from a reset state.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Asks for page 0 with the refresh flag; pageIndex itself is reset only when the result
        // comes back.
        mPresenter.getREGoodsInfoList(false, true, 0);
    }

    @Override
    public void onLoadmore() {
        // Example: after a refresh succeeds pageIndex is 1, so the next load more asks for page 1
        // and, on success, moves it to 2.
        mPresenter.getREGoodsInfoList(false, false, pageIndex);
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        startActivity(new Intent(mActivity, REGoodsCollectPackageAlreadyCollctedActivity.class));
    }

    @Override
    public void onGetREGoodsInfoListSuccess(boolean isRefresh, List<WaitCollectListResultDO.Model> data) {
        // Stops the header or footer animation whether the load succeeded or failed.
        svRegoods.onFinishFreshAndLoad();

        if (isRefresh) {
            // Reset to 0 and then incremented below, leaving 1 after any refresh; pageIndex grows
            // by one on each successful load, even when data is empty.
            pageIndex = 0;
            dataList.clear();
            // Fresh rows replace the old ones, so the select-all state and its label go back to
            // unselected.
            isCheckAll = false;
            btnCheckAll.setText("全选");
        }
        pageIndex++;
        dataList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetREGoodsInfoListFail(String errorMsg) {
        svRegoods.onFinishFreshAndLoad();
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }

    @OnClick(R.id.btn_check_all)
    public void onBtnCheckAllClicked() {
        isCheckAll = !isCheckAll;

        // Null rows are skipped here and in the confirm checks, and the toggle only affects rows
        // already loaded.
        for (WaitCollectListResultDO.Model model : dataList) {
            if (model != null) {
                model.setSelected(isCheckAll);
            }
        }

        mAdapter.notifyDataSetChanged();

        btnCheckAll.setText(isCheckAll ? "反选" : "全选");
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        // mode stays null until the first selected row, which fixes whether the batch is trade
        // mode 3; every later selected row must match. Example: selected modes 3, 3, 1 set mode to
        // true, pass the second row and stop at the third with a warning dialog, so no confirm
        // dialog opens.
        Boolean mode = null;
        int count = 0;

        for (WaitCollectListResultDO.Model model : dataList) {
            if (model != null && model.isSelected()) {
                count++;

                if (mode == null) {
                    mode = model.getTradeMode() == 3;
                } else if (mode) {
                    if (model.getTradeMode() != 3) {
                        showDialog("前置仓包裹不能与非前置仓包裹集包");
                        return;
                    }
                } else {
                    if (model.getTradeMode() == 3) {
                        showDialog("前置仓包裹不能与非前置仓包裹集包");
                        return;
                    }
                }
            }
        }

        // Reached only when no mismatch was found; with zero rows selected a toast is shown
        // instead of the confirm dialog.
        if (count <= 0) {
            ToastUtils.show("请选择至少一个退换货单");
        } else {
            showConfirmDialog(count);
        }
    }

    private void showDialog(String msg) {
        final OneBtnDialog oneBtnDialog = new OneBtnDialog(mActivity);
        oneBtnDialog.showDialogWithCustomView("提示", "返回", msg, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View view) {
                oneBtnDialog.dismiss();
            }
        });
    }

    /**
     * The first button only closes the dialog, and the second one starts the confirm request.
     */
    private void showConfirmDialog(int countCode) {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("此集包码包含" + countCode + "张退换货单", false,
                new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();
                        // Stays hidden until onConfirmSuccess or onConfirmFail shows it again, so
                        // a second confirm cannot start while one is in flight.
                        btnConfirm.setVisibility(View.GONE);
                        // A new list is built rather than the old one cleared, so it holds the
                        // rows selected at this moment.
                        pendingConfirmList = new ArrayList<>();
                        for (WaitCollectListResultDO.Model model : dataList) {
                            if (model != null && model.isSelected()) {
                                pendingConfirmList.add(model);
                            }
                        }
                        mPresenter.confirm(dataList);
                    }
                });
    }

    @Override
    public void onConfirmSuccess(ConfirmCollectPackageResultDO.Model data) {
        // Brought back here and on failure, matching the hiding done in the confirm dialog.
        btnConfirm.setVisibility(View.VISIBLE);

        // The rows that were selected when the request was sent are removed.
        dataList.removeAll(pendingConfirmList);
        mAdapter.notifyDataSetChanged();
        showCollectSuccessDialog(data);
    }

    @Override
    public void onConfirmFail(String errorMsg) {
        // On failure the rows stay in the list and keep their selection.
        btnConfirm.setVisibility(View.VISIBLE);
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }

    /**
     * Closing the dialog also finishes the activity, while printing keeps it open. Print is
     * requested only when a result model is present; a null model also shows an empty package
     * number.
     */
    private void showCollectSuccessDialog(final ConfirmCollectPackageResultDO.Model model) {
        final TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("集包成功", "关闭", "打印集包码",
                "包裹码：" + ((model == null) ? "" : model.getCollectionNo()) + "集包成功！", false,
                new TwoBtnDialog.OnBtnTwoClickListener() {
                    @Override
                    public void btnOneClick(View view) {
                        twoBtnDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void btnTwoClick(View view) {
                        twoBtnDialog.dismiss();

                        if (model != null) {
                            // The print outcome comes back through onRequestPrintDataSuccess or
                            // onRequestPrintDataFail.
                            mPresenter.requestPrint(model.getCollectionId());
                        }
                    }
                });
    }

    @Override
    public void onRequestPrintDataSuccess() {
        ToastUtils.show("请求打印成功");
    }

    @Override
    public void onRequestPrintDataFail(String errorMsg) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorMsg));
    }
}
