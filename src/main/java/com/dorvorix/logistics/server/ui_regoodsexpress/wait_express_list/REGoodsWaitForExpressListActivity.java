/*
 * Lists return and exchange packages waiting to be shipped, pages through them with
 * pull-to-refresh and load-more, and opens the submit dialog for the selected ones. All loading
 * goes through the contract presenter, which reports back through onGetExpressListSuccess or
 * onGetExpressListFail, and the shared pageIndex counts the pages loaded so far. Confirm checks
 * that the selection does not mix tradeMode 3 packages with others before creating
 * REGoodsExpressSubmitInfoDialog over the whole list. The activity forwards image picker results
 * to that dialog. On the presenter's submit callbacks it either marks items shipped, requests bill
 * tag data and refreshes, or restores the dialog's Submit button.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.wait_express_list;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dorvorix.logistics.server.ui_regoodsexpress.already_expressed_list.REGoodsAlreadyExpressedListActivity;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.REGoodItemsVO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.dialog.OneBtnDialog;

import java.util.ArrayList;
import java.util.List;

public class REGoodsWaitForExpressListActivity extends SPBaseActivity implements REGoodsWaitForExpressListContract.View , SpringView.OnFreshListener{

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.et_regood_express_order_to_find)
    EditText etExpressOrderToFind;
    @BindView(R.id.rv_express_list)
    RecyclerView rvExpressList;
    @BindView(R.id.sv_express_list)
    SpringView svExpressList;

    /**
     * Passed to the adapter once in initView and afterwards only cleared and appended in place,
     * never replaced, with the adapter notified after each change.
     */
    private List<REGoodItemsVO> expressList = new ArrayList<>();

    private REGoodsWaitForExpressListContract.Presenter mPresenter;

    private REGoodsWaitForExpressListAdapter mAdapter;
    /**
     * Sent with every request; an initial load resets it to 0 and then bumps it to 1, and each
     * further successful load adds one.
     */
    private int pageIndex = 0;

    @Override
    protected void initData() {
        super.initData();
        mPresenter = new REGoodsWaitForExpressListContract.Presenter(this,this);
        mAdapter = new REGoodsWaitForExpressListAdapter(mActivity);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_regoods_express_list);
    }

    @Override
    protected void initView() {
        super.initView();

        actionBar.setText("退换货待发货");
        actionBarRightBtn.setText("已发货");
        actionBarRightBtn.setVisibility(View.VISIBLE);
        //跳转已发货
        actionBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,REGoodsAlreadyExpressedListActivity.class);
                startActivity(intent);
            }
        });

        svExpressList.setHeader(new DefaultHeader(mActivity));
        svExpressList.setFooter(new DefaultFooter(mActivity));
        svExpressList.setListener(this);

        rvExpressList.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        rvExpressList.setAdapter(mAdapter);

        mAdapter.setData(expressList);

        // The list requests differ only in their two flags: initial load and search pass
        // true,true, pull-to-refresh passes false,true and load-more passes false,false.
        mPresenter.getExpressList(true,true,DataValidator.emptyStringConverter(etExpressOrderToFind.getText().toString()),pageIndex);
    }

    @Override
    public void onRefresh() {
        mPresenter.getExpressList(false,true,DataValidator.emptyStringConverter(etExpressOrderToFind.getText().toString()),pageIndex);
    }

    @Override
    public void onLoadmore() {
        mPresenter.getExpressList(false,false,DataValidator.emptyStringConverter(etExpressOrderToFind.getText().toString()),pageIndex);
    }

    @OnClick(R.id.tv_btn_regood_express_to_find)
    void onFindBtnClick(){
        String orderNo = DataValidator.emptyStringConverter(etExpressOrderToFind.getText().toString());
        // Any other input, including text that only contains these letters further in, just shows
        // the toast and leaves the current list in place.
        if (orderNo.startsWith("O") || orderNo.startsWith("B") || orderNo.startsWith("RE") || orderNo.startsWith("RG")|| orderNo.startsWith("E")) {
            mPresenter.getExpressList(true,true,orderNo,pageIndex);
        } else {
            ToastUtils.show("只支持搜索以O、B、RE、RG或E开头的单号");
        }
    }

    @OnClick(R.id.btn_confirm_express)
    void onConfirmExpressBtnClick() {

        boolean isHaveSelected = false;
        // Stays null until the first selected item with goods is seen; that item decides whether
        // the batch is tradeMode 3, and every later one must agree. With selected modes 3, 3, 1
        // the loop stops at the third item with the warning dialog, while selected items with no
        // goods list skip the check.
        Boolean isChooseForepartRePackage = null;
        for (REGoodItemsVO item : expressList) {
            if (item != null && item.isSelected()) {
                isHaveSelected = true;
                if (item.getRegoodItemList() != null && item.getRegoodItemList().size() > 0 && item.getRegoodItemList().get(0) != null) {
                    REGoodItemsVO.REGoodItem regoodItem  = item.getRegoodItemList().get(0);
                    //前置仓包裹(tradeMode为3)不能与非前置仓包裹一起发货
                    if (isChooseForepartRePackage == null) {
                        isChooseForepartRePackage = regoodItem.getTradeMode() == 3;
                    } else {
                        if (isChooseForepartRePackage) {
                            if (regoodItem.getTradeMode() != 3) {

                                showDialog("前置仓包裹不能与非前置仓包裹发货");
                                return;
                            }
                        } else {
                            if (regoodItem.getTradeMode() == 3) {
                                showDialog("前置仓包裹不能与非前置仓包裹发货");
                                return;
                            }
                        }

                    }
                }
            }
        }

        if (isHaveSelected) {
            // The dialog gets the whole list and filters the selected items itself; since back
            // presses and outside touches are disabled, it closes through its own cancel button or
            // after a successful submit.
            mSubmitInfoDialog = new REGoodsExpressSubmitInfoDialog(mActivity,mPresenter,expressList);
            mSubmitInfoDialog.setCancelable(false);
            mSubmitInfoDialog.setCanceledOnTouchOutside(false);
            mSubmitInfoDialog.show();
        } else {
            ToastUtils.show("请先选择要发货的配件");
        }
    }

    private void  showDialog(String message) {
        final OneBtnDialog dialog = new OneBtnDialog(mActivity);
        dialog.showDialogWithCustomView("提示", "返回", message, true, new OneBtnDialog.OnBtnOneClickListener() {
            @Override
            public void btnOneClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private REGoodsExpressSubmitInfoDialog mSubmitInfoDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSubmitInfoDialog != null) {
            mSubmitInfoDialog.onActivityResultForUploadImage(requestCode, resultCode, data);
        }
    }

    @Override
    public void destroyPresenter() {

    }

    @Override
    public void onGetExpressListSuccess(boolean init, List<REGoodItemsVO> expressList) {
        svExpressList.onFinishFreshAndLoad();
        if (init) {
            pageIndex=0;
            this.expressList.clear();
        }
        pageIndex++;
        // New rows are always appended; only the init flag decides whether the old ones are
        // cleared first.
        this.expressList.addAll(expressList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetExpressListFail(String errorInfo) {
        // The spring view's refresh or load indicator is ended on failure too, so it does not stay
        // spinning.
        svExpressList.onFinishFreshAndLoad();
        ToastUtils.show(DataValidator.emptyStringConverter(errorInfo));
    }

    @Override
    public void onSubmitSuccess(String expressId) {
        //更新数据
        for(REGoodItemsVO package_item:expressList)
        {
            if(package_item.isSelected())
            {
                package_item.setExpressed(true);
            }
        }
        mAdapter.notifyDataSetChanged();

        //获取详情，打印
        mPresenter.getBatchExpressBillTagData(expressId);

        //关闭弹窗
        mSubmitInfoDialog.dismiss();
        //刷新列表
        onRefresh();
    }

    @Override
    public void onSubmitFail(String errorInfo) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorInfo));
        // Only a dialog still on screen is reset, putting its Submit button back so the user can
        // correct the form and resubmit, which repeats the whole image upload.
        if (mSubmitInfoDialog != null && mSubmitInfoDialog.isShowing()) {
            mSubmitInfoDialog.resetSubmit();
        }
    }

    @Override
    public void onGetBatchExpressBillTagDataFail(String errorInfo) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorInfo));
    }

    @Override
    public void onPrintFail(String errorInfo) {
        ToastUtils.show(DataValidator.emptyStringConverter(errorInfo));
    }

    @Override
    public void onUploadImageSuccess() {

    }
}
