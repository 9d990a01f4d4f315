/*
 * Screen that lists reported error records in a paged, pull-to-refresh list, searched either by a
 * scanned package code or by typed text. Scans from the scan field and from the camera scanner
 * both end in onScanSuccess, which sets scan mode; the search button sets text mode; both then
 * call onRefresh. onRefresh and onLoadmore pass the mode and key to the presenter, which answers
 * through onGetListSuccess or onGetListFail. Those callbacks stop the spring view's animation,
 * rebuild or extend dataList, and move pageIndex forward.
 */
package com.dorvorix.logistics.server.ui_error_report.error_search;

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
import com.dorvorix.logistics.server.ui_error_report.error_search.result_do.ErrorSearchListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorSearchListActivity extends SPBaseActivity implements ErrorSearchListContract.View, SpringView.OnFreshListener {


    @BindView(R.id.action_bar)
    TextView actionBar;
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
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.btn_scan)
    Button btnScan;

    private ErrorSearchListContract.Presenter mPresenter;

    private List<ErrorSearchListResultDO.Model> dataList;

    private ErrorSearchListAdapter mAdapter;

    /**
     * Page number the next load-more will request; it becomes 2 after the first successful
     * refresh.
     */
    private int pageIndex = 1;

    @Override
    protected void initData() {
        mPresenter = new ErrorSearchListContract.Presenter(this, this);
        dataList = new ArrayList<>();
        mAdapter = new ErrorSearchListAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_error_search_list);
    }

    @Override
    protected void initView() {
        actionBar.setText("差错查询");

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

        // One span laid out vertically gives a plain single-column list.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(mAdapter);
        mAdapter.setData(dataList);

        // The first load runs in scan mode while packageIdOrNo is still null, so the presenter
        // gets a null key.
        onRefresh();
    }

    /**
     * Key from the last accepted scan; read only while currentCheckType is 1.
     */
    private String packageIdOrNo;
    /**
     * 1 searches by the scanned key and 2 by the text in etSearch; it starts at 1, so the first
     * refresh uses scan mode.
     */
    private int currentCheckType = 1;

    @Override
    public void onRefresh() {
        if (1 == currentCheckType) {
            mPresenter.getList(false, true, packageIdOrNo, currentCheckType, 1);
        } else {
            String searchKey = DataValidator.emptyStringConverter(etSearch.getText().toString());
            mPresenter.getList(false, true, searchKey, currentCheckType, 1);
        }
    }

    @Override
    public void onLoadmore() {
        // Same mode and key rule as onRefresh, but it requests pageIndex, and isRefresh false
        // makes the callbacks append rather than replace.
        String searchKey = 1 == currentCheckType ? packageIdOrNo : DataValidator.emptyStringConverter(etSearch.getText().toString());
        mPresenter.getList(false, false, searchKey, currentCheckType, pageIndex);
    }

    @Override
    public void onGetListSuccess(boolean isRefresh, List<ErrorSearchListResultDO.Model> list) {
        // Stops the header or footer animation, whichever gesture started the load.
        svList.onFinishFreshAndLoad();
        if (isRefresh) {
            // Reset then increment: after a refresh pageIndex ends at 2, and each load-more
            // success adds one, e.g. from 2 to 3 once page 2 arrives.
            pageIndex = 1;
            dataList.clear();
        }
        pageIndex++;
        dataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetListFail(boolean isRefresh, String message) {
        svList.onFinishFreshAndLoad();
        // Only a failed refresh empties the list; a failed load-more keeps the rows and pageIndex,
        // so the next pull asks for the same page. An empty result also arrives here, so an empty
        // refresh clears the list and shows the message.
        if (isRefresh) {
            pageIndex = 1;
            dataList.clear();
            mAdapter.notifyDataSetChanged();
        }
        ToastUtils.show(DataValidator.emptyStringConverter(message));
    }

    @OnClick(R.id.btn_search)
    public void onBtnSearchClicked() {
        // Switches to text mode; later refreshes and load-mores read etSearch until a scan
        // switches back.
        currentCheckType = 2;
        onRefresh();
    }

    @OnClick(R.id.btn_scan)
    public void onBtnScanClicked() {
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String scanResult) {
                onScanSuccess(scanResult);
            }
        });
    }


    public void onScanSuccess(String packageIdOrNo){
        // A parsed ship code wins over the raw input, and the raw value is kept only when it
        // passes the package-code check. If neither matches, packageIdOrNo keeps its previous
        // value, and the refresh below still runs in scan mode.
        ShipCodeDO scdo = BizUtils.parseShipCode(packageIdOrNo);
        if(scdo != null) {
            this.packageIdOrNo = scdo.getShipCode();
        }else if(BizUtils.validateTTXPackageCode(packageIdOrNo)){
            this.packageIdOrNo = packageIdOrNo;
        }
        currentCheckType = 1;
        onRefresh();
    }
}
