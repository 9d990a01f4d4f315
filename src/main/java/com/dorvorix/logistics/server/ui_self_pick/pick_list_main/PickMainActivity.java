/*
 * Entry screen of the self-pick flow: it shows how many packages wait for pickup and turns a pick
 * code into a list of packages. A code comes either from the camera scanner or from text entered
 * in etScanner, and both paths end in onScanCodeSuccess, which parses an integer and asks the
 * presenter for the first page of packages. On success the presenter calls back go2PickListClient,
 * which opens the per-client list with the request and the result as extras, while the pick-list
 * button opens the general list instead.
 */
package com.dorvorix.logistics.server.ui_self_pick.pick_list_main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_self_pick.api.request_do.QueryPackageListByPickCodeRequestDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.SelfPickPackageListResultDO;
import com.dorvorix.logistics.server.ui_self_pick.pick_list.PickListActivity;
import com.dorvorix.logistics.server.ui_self_pick.pick_list_of_client.PickListOfClientActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ScanCodeSuccessListener;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

public class PickMainActivity extends SPBaseActivity implements PickMainContract.View {


    @BindView(R.id.action_bar_left_btn)
    Button actionBarLeftBtn;
    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.tv_btn_scan)
    TextView tvBtnScan;
    @BindView(R.id.vg_scan)
    FrameLayout vgScan;
    @BindView(R.id.tv_package_count)
    TextView tvPackageCount;
    @BindView(R.id.btn_pick_list)
    TextView btnPickList;
    @BindView(R.id.et_scanner)
    EditText etScanner;

    private PickMainContract.Presenter mPresenter;

    @Override
    protected void initData() {
        super.initData();
        // The presenter gets this activity as its view, so its network callbacks land in
        // updatePackageCount, go2PickListClient and the loading-dialog methods below.
        mPresenter = new PickMainContract.Presenter(mActivity, this);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.activity_self_pick_main);
    }

    @Override
    protected void initView() {
        super.initView();

        // Text in etScanner that the listener accepts as a code goes to the same handler as a
        // camera scan, so both inputs share one path.
        etScanner.addTextChangedListener(new ScanCodeSuccessListener(etScanner) {
            @Override
            public void onScanPartCodeSuccess(String code) {
                onScanCodeSuccess(code);
            }
        });
        actionBar.setText("自提");
    }

    @Override
    protected void onResume() {
        // Querying on resume rather than once at creation refreshes the count each time this
        // screen comes back to the front, for example after either list screen closes.
        super.onResume();
        // 获取待拣货包裹数
        mPresenter.queryPendingPickPackageNum();
    }

    @OnClick({R.id.action_bar_left_btn, R.id.btn_pick_list, R.id.tv_btn_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_left_btn:
                this.finish();
                break;
            case R.id.btn_pick_list:
                go2PickList();
                break;
            case R.id.tv_btn_scan:
                scanCode();
                break;
        }
    }

    private void go2PickList() {
        Intent intent = new Intent(this, PickListActivity.class);
        startActivity(intent);
    }

    /**
     * 扫码
     */
    @Override
    public void scanCode() {
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                onScanCodeSuccess(result);
            }
        });
    }

    @Override
    public void onScanCodeSuccess(String result) {
        // Drops the first character and hands the rest to DataValidator.convertStringToInteger,
        // e.g. a result of "X1024" becomes "1024" before conversion; the dropped character is not
        // checked.
        onScanPickingCodeSuccess(DataValidator.convertStringToInteger(result.substring(1, result.length())));
    }


    @Override
    public void onScanPickingCodeSuccess(int pickingCodeId) {
        mPresenter.queryPackageListByPickCode(pickingCodeId);
    }

    @Override
    public void go2PickListClient(QueryPackageListByPickCodeRequestDO requestDO, SelfPickPackageListResultDO resultDO) {
        // These keys must match the ones PickListOfClientActivity reads with getSerializableExtra;
        // the request goes along so that screen knows which pick code and page size produced the
        // result.
        Intent intent = new Intent(this, PickListOfClientActivity.class);
        intent.putExtra("self_pick_package_list_request_do", requestDO);
        intent.putExtra("self_pick_package_list_result_do", resultDO);
        startActivity(intent);
    }

    @Override
    public void updatePackageCount(int count) {
        tvPackageCount.setText("待提货包裹数：" + count);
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

    }

}
