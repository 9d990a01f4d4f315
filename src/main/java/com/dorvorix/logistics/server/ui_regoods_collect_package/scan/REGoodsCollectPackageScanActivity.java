/*
 * Lets a worker start package collection either by scanning a code or by typing a number to
 * search, and sends both paths to the collect screen. A scanned value reaches onScanSuccess
 * through the scan field's listener set up in initView. It is checked by BizUtils and then passed
 * on with search type 0. A typed number from the find field is passed on with search type 1. The
 * action bar button opens the waiting-to-collect list.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.scan;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.REGoodsCollectPackageCollectActivity;
import com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect.REGoodsCollectPackageWaitCollectActivity;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.bizutil.SimpleScanCodeResultListener;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;
import com.dorvorix.logistics.server.views.DeleteEditText;
import com.dorvorix.logistics.server.views.ForceFocusEditText;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

public class REGoodsCollectPackageScanActivity extends SPBaseActivity {

    @BindView(R.id.action_bar)
    TextView actionBar;
    @BindView(R.id.action_bar_right_btn)
    Button actionBarRightBtn;
    @BindView(R.id.find_et)
    DeleteEditText findEt;
    @BindView(R.id.scan_edit)
    ForceFocusEditText scanEdit;
    @BindView(R.id.qr_code_ib)
    ImageButton qrCodeIb;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regoods_collect_package_scan);
    }

    @Override
    protected void initView() {
        actionBar.setText("扫描退换货码集包");
        actionBarRightBtn.setText("待集包");
        actionBarRightBtn.setVisibility(View.VISIBLE);

        // The listener only forwards a completed scan; checking that it is a valid code happens in
        // onScanSuccess.
        scanEdit.setScanCodeResultListener(new SimpleScanCodeResultListener() {
            @Override
            public void scanSuccess(String barCode) {
                onScanSuccess(barCode);
            }
        });
    }

    public void onScanSuccess(String scanText) {
        // A null result from the parser is what marks the text as not a valid code; the raw text,
        // not the parsed object, is what gets forwarded.
        ServerREGoodsCheckCodeDO result = BizUtils.parseServerREGoodsCheckCode(scanText.toString());

        if (result == null) {
            ToastUtils.show("请扫描正确的退换货码");
        } else {
            // Search type 0 marks a scanned code, as opposed to 1 from the find button, so the
            // collect screen can tell the two origins apart.
            go2Collect(scanText.toString(), 0);
        }
    }

    @OnClick(R.id.action_bar_right_btn)
    public void onActionBarRightBtnClicked() {
        startActivity(new Intent(mActivity, REGoodsCollectPackageWaitCollectActivity.class));
    }

    @OnClick(R.id.find_btn)
    public void onFindBtnClicked() {
        // Input the validator treats as empty shows a toast and opens nothing.
        if (DataValidator.emptyJsonStringValidate(findEt.getText().toString())) {
            ToastUtils.show("请输入要搜索的单号");
        } else {
            // The converted text is forwarded as typed; it is not parsed the way a scanned code
            // is.
            go2Collect(DataValidator.emptyStringConverter(findEt.getText().toString()), 1);
        }
    }

    /**
     * Both entry points meet here, and the collect screen receives the code under the "code" extra
     * and its origin under "search_type".
     */
    private void go2Collect(String code, int searchType) {
        Intent intent = new Intent(mActivity, REGoodsCollectPackageCollectActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("search_type", searchType);
        startActivity(intent);
    }

    @OnClick(R.id.qr_code_ib)
    public void qrCodeIbClicked() {
        // The camera result is only written into the scan field; it is not passed to onScanSuccess
        // here.
        ScanQRCodeUtils.startScanCode(this, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                scanEdit.setText(result);
            }
        });
    }
}
