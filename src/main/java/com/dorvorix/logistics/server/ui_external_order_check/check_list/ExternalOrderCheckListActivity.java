/*
 * Shows a refreshable, pageable list of external orders in one of two modes, chosen by the
 * "page_mode" intent extra: 0 lists orders awaiting acceptance and shows the batch buttons, 1
 * lists accepted orders. Refresh, search and scans all ask the presenter for page 1 with the
 * search box text. The presenter answers through the View callbacks, which update dataList (the
 * same list the adapter renders) and then notify the adapter. Rows ticked in the adapter are
 * joined into one comma-separated string for batch acceptance, and a success refreshes the list.
 */
package com.dorvorix.logistics.server.ui_external_order_check.check_list;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_external_order_check.check_operate.ExternalOrderCheckOperateActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.ScanCodeEditText;
import com.dorvorix.logistics.server.views.dialog.TwoBtnDialog;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;

import java.util.ArrayList;
import java.util.List;

public class ExternalOrderCheckListActivity extends SPBaseActivity implements ExternalOrderCheckListContract.View, SpringView.OnFreshListener {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.et_search)
    ScanCodeEditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sv_list)
    SpringView svList;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_hole_order_check)
    Button btnHoleOrderCheck;
    @BindView(R.id.btn_check)
    Button btnCheck;

    private ExternalOrderCheckListContract.Presenter mPresenter;
    private ExternalOrderCheckListAdapter mAdapter;
    private List<ExternalOrderCheckListResultDO.Model> dataList;
    /**
     * Page to request on the next load-more. onGetListSuccess sets it to 1 on a reset and then
     * increments it, so after a reset it is 2.
     */
    private int pageIndex = 1;
    private int viewType = 0; //0：待验收列表，1：已验收列表

    @Override
    protected void initData() {
        // initView reads viewType, mPresenter, mAdapter and dataList, so these must be set here
        // before initView runs.
        viewType = getIntent().getIntExtra("page_mode", 0);
        mPresenter = new ExternalOrderCheckListContract.Presenter(this, this);
        dataList = new ArrayList<>();
        mAdapter = new ExternalOrderCheckListAdapter(this, viewType);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_order_check_list);
    }

    @Override
    protected void initView() {
        // Only pending mode shows the batch buttons and the link to the accepted list; accepted
        // mode hides both.
        if (viewType == 0) {
            actionBar.setText("外单待验收");
            actionBarRightBtn.setText("已验收");
            actionBarRightBtn.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.VISIBLE);
        } else {
            actionBar.setText("外单已验收");
            llBtn.setVisibility(View.GONE);
            actionBarRightBtn.setVisibility(View.GONE);
        }

        // The camera scan icon on the search box and the hardware scan field both feed the same
        // handler, which fills the search box and refreshes.
        etSearch.showScanCodeImg(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                onScanSuccess(result);
            }
        });
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String result) {
                onScanSuccess(result);
            }
        });
        svList.setHeader(new DefaultHeader(mActivity));
        svList.setFooter(new DefaultFooter(mActivity));
        svList.setListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);
        // The adapter holds this very list, so later clear and addAll calls on dataList change
        // what it shows once it is notified.
        mAdapter.setData(dataList);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        String billNo = DataValidator.emptyStringConverter(etSearch.getText().toString());
        // A refresh always asks for page 1. pageIndex is not used here and is reset only when the
        // callback arrives.
        mPresenter.getList(false, true, billNo, 1, viewType);
    }

    @Override
    public void onLoadmore() {
        String billNo = DataValidator.emptyStringConverter(etSearch.getText().toString());
        mPresenter.getList(false, false, billNo, pageIndex, viewType);
    }

    @Override
    public void onGetListSuccess(boolean lastPage, List<ExternalOrderCheckListResultDO.Model> dataList) {
        svList.onFinishFreshAndLoad();
        // When the first flag is true, the rows are replaced rather than appended: pageIndex goes
        // to 1 and then to 2, so the next load-more asks for page 2. Otherwise, loading page 3
        // appends its rows and leaves pageIndex at 4.
        if (lastPage) {
            pageIndex = 1;
            this.dataList.clear();
        }
        pageIndex ++;
        this.dataList.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail(boolean lastPage, String errMsg) {
        svList.onFinishFreshAndLoad();
        // On failure the rows are dropped only when the flag is true. Otherwise the loaded rows
        // and pageIndex stay, so the next load-more asks for the same page again.
        if(lastPage){
            pageIndex = 1;
            this.dataList.clear();
            mAdapter.notifyDataSetChanged();
        }

        ToastUtils.show(DataValidator.emptyStringConverter(errMsg));
    }


    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        // Opens another instance of this screen in accepted mode 1, where the right button is
        // hidden.
        Intent intent = new Intent(mActivity, ExternalOrderCheckListActivity.class);
        intent.putExtra("page_mode", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {//搜索
        onRefresh();
    }

    @OnClick(R.id.btn_check)
    public void onBtnCheckClicked() {//操作核对
        Intent intent = new Intent(mActivity,ExternalOrderCheckOperateActivity.class);
        startActivityForResult(intent, 0x12);
    }

    public void onScanSuccess(String code) {
        etSearch.setText(code);
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child result of RESULT_OK triggers a refresh; requestCode is not checked.
        if(RESULT_OK == resultCode) onRefresh(); //核对成功刷新列表
    }

    @OnClick(R.id.btn_hole_order_check)
    public void onBtnHoleOrderCheckClicked() { //整单核对
        // Joins the numbers of the selected, non-null rows, each followed by a comma, and counts
        // them. For example, ticked rows A1 and B2 give "A1,B2," and index 2, and the trim below
        // turns the string into "A1,B2".
        int index = 0 ;
        String billNoArray = "";
        for (ExternalOrderCheckListResultDO.Model model : dataList) {
            if(model == null || !model.isSelected()) continue;
            billNoArray = billNoArray + model.getBillNo() + ",";
            index ++;
        }
        // An empty string here means no row was selected, so nothing is sent.
        if(TextUtils.isEmpty(billNoArray)) {
            ToastUtils.show("没有单号可以验收");
            return;
        }
        String realBillNoArray = billNoArray.substring(billNoArray.length()-1).equals(",")
                ? billNoArray.substring(0,billNoArray.length()-1)
                : billNoArray;
        showConfirmDialog(index, realBillNoArray);
    }

    private void showConfirmDialog(int amount, String billNoArray) {
        TwoBtnDialog twoBtnDialog = new TwoBtnDialog(mActivity);
        twoBtnDialog.showDialogWithCustomView("确定对这" + amount + "个运单进行整单验收吗？", false, new TwoBtnDialog.OnBtnTwoClickListener() {
            @Override
            public void btnOneClick(View view) {
                twoBtnDialog.dismiss();
            }

            @Override
            public void btnTwoClick(View view) {
                twoBtnDialog.dismiss();
                // The dialog is dismissed first, then the joined bill numbers are sent. The
                // outcome comes back through onConfirmCheckSuccess or onConfirmCheckFail.
                mPresenter.confirmCheck(billNoArray);
            }
        });
    }

    @Override
    public void onConfirmCheckSuccess() {
        ToastUtils.show("批量整单验收成功");
        // Reloads page 1 after acceptance so the list shows the server's current data.
        onRefresh();
    }

    @Override
    public void onConfirmCheckFail(String errMsg) {
        ToastUtils.show(DataValidator.emptyStringConverter(errMsg));
    }

    /**
     * Called by the print button on each adapter row. Only a failure is reported back to this
     * screen, through onPrintFail.
     */
    public void print(ExternalOrderCheckListResultDO.Model model) {
        mPresenter.print(model);
    }

    @Override
    public void onPrintFail(String errMag) {
        ToastUtils.show(DataValidator.emptyStringConverter(errMag));
    }
}
