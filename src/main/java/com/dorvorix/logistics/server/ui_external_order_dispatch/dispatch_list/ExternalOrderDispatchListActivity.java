/*
 * Lists external orders that are either waiting for dispatch or already dispatched, with the mode
 * chosen by the "page_mode" intent extra. Pull-to-refresh, load-more, search and scans all ask the
 * presenter for a page, filtered by the search box text. The presenter answers through
 * onGetListSuccess and onGetListFail, which edit one shared list that the adapter holds by
 * reference, and then redraw. Dispatching a row opens the operate screen for a result, and an OK
 * result reloads the list. On the pending screen, the right action-bar button opens a second
 * instance in dispatched mode.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_list;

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
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_external_order_dispatch.dispatch_operate.ExternalOrderDispatchOperateActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExternalOrderDispatchListActivity extends SPBaseActivity implements ExternalOrderDispatchListContract.View, SpringView.OnFreshListener {
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.et_search)
    DeleteEditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sv_list)
    SpringView svList;
    @BindView(R.id.btn_scan)
    Button btnScan;

    private ExternalOrderDispatchListContract.Presenter mPresenter;
    private List<ExternalOrderCheckListResultDO.Model> dataList;
    private ExternalOrderDispatchListAdapter mAdapter;

    /**
     * Next page to ask for on load-more. A refresh returning page 1 leaves it at 2, and a later
     * successful load-more of page 2 moves it to 3.
     */
    private int pageIndex = 1;
    /**
     * 0 means the pending mode; any other value shows the dispatched mode. The same value goes to
     * both the adapter and the presenter.
     */
    private int viewType = 0;

    @Override
    protected void initData() {
        // A missing extra defaults to 0, the pending mode.
        viewType = getIntent().getIntExtra("page_mode", 0);
        mPresenter = new ExternalOrderDispatchListContract.Presenter(this, this);
        dataList = new ArrayList<>();
        mAdapter = new ExternalOrderDispatchListAdapter(this, viewType);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_external_order_dispatch_list);
    }

    @Override
    protected void initView() {
        if (viewType == 0) { // 未配送
            actionBar.setText("外单待配送");
            actionBarRightBtn.setText("已配送");
            actionBarRightBtn.setVisibility(View.VISIBLE);
        } else { // 已配送
            actionBar.setText("外单已配送");
            actionBarRightBtn.setVisibility(View.GONE);
        }

        etSearch.showDeleteIcon(true);
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String scanResult) {
                onScanSuccess(scanResult);
            }
        });

        svList.setHeader(new DefaultHeader(mActivity));
        svList.setFooter(new DefaultFooter(mActivity));
        svList.setListener(this);
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);

        // The adapter keeps this same list instance, so later changes go through dataList and
        // notifyDataSetChanged rather than another setData call.
        mAdapter.setData(dataList);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always asks for page 1 and passes true where onLoadmore passes false. The
        // keyword is the search text passed through emptyStringConverter.
        String keyword = DataValidator.emptyStringConverter(etSearch.getText().toString());
        mPresenter.getList(false, true, keyword, 1, viewType);
    }

    @Override
    public void onLoadmore() {
        String keyword = DataValidator.emptyStringConverter(etSearch.getText().toString());
        mPresenter.getList(false, false, keyword, pageIndex, viewType);
    }

    @Override
    public void onGetListSuccess(boolean isRefresh, List<ExternalOrderCheckListResultDO.Model> result) {
        // Stops both the header and footer animations, whichever of the two started the request.
        svList.onFinishFreshAndLoad();
        // A refresh resets the page counter and drops the old rows before appending. The increment
        // that follows then leaves pageIndex at 2.
        if (isRefresh) {
            pageIndex = 1;
            dataList.clear();
        }

        pageIndex++;
        // An empty page still advances pageIndex, so the next load-more asks for the page after
        // it.
        dataList.addAll(result);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail(boolean isRefresh, String msg) {
        svList.onFinishFreshAndLoad();
        // A failed refresh empties the list so stale rows are not shown. A failed load-more keeps
        // the rows and pageIndex, so the same page is asked for again next time.
        if (isRefresh) {
            pageIndex = 1;
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }

        ToastUtils.show(DataValidator.emptyStringConverter(msg));
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        // Starts a new instance of this activity in mode 1, and the pending screen stays on the
        // back stack.
        Intent intent = new Intent(mActivity, ExternalOrderDispatchListActivity.class);
        intent.putExtra("page_mode", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        onRefresh();
    }

    @OnClick(R.id.btn_scan)
    public void onBtnScanClicked() {
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                onScanSuccess(result);
            }
        });
    }

    /**
     * Both the scan field and the camera scanner end here. The scanned code replaces the search
     * text and drives a refresh, so the list shows matches for that code.
     */
    public void onScanSuccess(String code) {
        etSearch.setText(code);
        onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any RESULT_OK return reloads the list from page 1.
        if (RESULT_OK == resultCode) {
            onRefresh();
        }
    }

    public void dispatch(ExternalOrderCheckListResultDO.Model item) {
        Intent intent = new Intent(mActivity, ExternalOrderDispatchOperateActivity.class);
        intent.putExtra("data", item);
        // The whole row model goes to the operate screen as the "data" extra.
        startActivityForResult(intent, 18);
    }

    public void print(ExternalOrderCheckListResultDO.Model item) {
        // Printing is left to the presenter. Only failures come back, through onPrintFail.
        mPresenter.print(item);
    }

    @Override
    public void onPrintFail(String message) {
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }
}
