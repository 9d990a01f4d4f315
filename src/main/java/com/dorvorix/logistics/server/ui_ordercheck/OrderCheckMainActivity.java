/*
 * Runs the order-check start screen. A hardware scanner writing into etScanner, the camera scanner
 * and a typed order number all open OrderCheckPackageListActivity with the value under "data".
 * Scans send page_mode 2, and the typed search sends 3. The text watcher and the editor-action
 * listener decide when scanner input forms a complete code, sharing isScanning and
 * lastInsertCount. The screen also loads the number of units and packages awaiting checking,
 * silently at start and with a dialog from the refresh button. The API component is created in
 * initData and destroyed in onDestroy.
 */
package com.dorvorix.logistics.server.ui_ordercheck;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.SPBaseActivity;
import com.dorvorix.logistics.server.ui_ordercheck.package_list.OrderCheckPackageListActivity;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgAndPackageNumResultDO;
import com.dorvorix.logistics.server.util.KLog;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.views.header.TitleHeaderBar;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

public class OrderCheckMainActivity extends SPBaseActivity {

    private TitleHeaderBar mTitleHeaderBar;
    private EditText etScanner;
    private EditText etOrderNo;
    private TextView tvBtnFindOrderByNo;
    private TextView tvBtnScan;
    private TextView toCheckOrgNumTv;
    private TextView toCheckPackageNumTv;
    private ImageButton refreshNumBtn;

    private static final int START_ORDER_CHECK_SCAN = 101;

    /**
     * True only while afterTextChanged is handling a finished scan. It blocks the nested call
     * caused by clearing the field.
     */
    private boolean isScanning = false;
    /**
     * Count of characters inserted by the latest edit. It is set in onTextChanged and read in the
     * afterTextChanged that follows for the same edit. Typing one key gives 1, which is not a
     * scan. A scanner writing "AB12" in one go gives 4, which is a scan.
     */
    private int lastInsertCount;

    private OrderCheckAPIComponent mOrderCheckAPIComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Released in onDestroy.
        mOrderCheckAPIComponent = new OrderCheckAPIComponent(mActivity);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.order_check_main_activity);
    }

    @Override
    protected void initView() {

        // These lookups need the layout from initContentView to be set already.
        etScanner = (EditText) findViewById(R.id.et_scanner);
        mTitleHeaderBar = (TitleHeaderBar) findViewById(R.id.header_bar);
        etOrderNo = (EditText) findViewById(R.id.et_order_main_page_search_order_no);
        tvBtnFindOrderByNo = (TextView) findViewById(R.id.tv_btn_order_main_page_search_by_order_no);
        tvBtnScan = (TextView) findViewById(R.id.tv_btn_order_check_main_page_go_2_scan);
        toCheckOrgNumTv = (TextView) findViewById(R.id.to_check_org_num_tv);
        toCheckPackageNumTv = (TextView) findViewById(R.id.to_check_package_num_tv);
        refreshNumBtn = (ImageButton) findViewById(R.id.refresh_num_btn);

        //点击搜索, 通过订单号
        tvBtnFindOrderByNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. Spaces pass, and the text is sent untrimmed,
                // unlike scan results.
                if (TextUtils.isEmpty(etOrderNo.getText())) {
                    ToastUtils.show("请输入订单号");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("data", etOrderNo.getText().toString());
                // Mode 3 marks a typed search, while toGo2ScanPage always sends mode 2.
                intent.putExtra("page_mode", 3);
                intent.setClass(mActivity, OrderCheckPackageListActivity.class);
                startActivity(intent);
            }
        });

        //处理焦点
        etScanner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // etScanner takes focus back whenever it loses it, unless it moves to the order
                // number field, so scanner input keeps landing in it.
                if (!hasFocus && !etOrderNo.hasFocus()) {    //重新获取焦点
                    etScanner.requestFocus();
                }
            }
        });

        etScanner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of new characters that replaced `before` old ones.
                lastInsertCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field with setText("") calls afterTextChanged again. The flag is
                // still true during that nested call, so the empty text is not sent as a scan.
                // A scan is complete once its terminating line break has arrived, or when the
                // whole code is written at once.
                if (!isScanning && (s.toString().indexOf('\n') >= 0 || lastInsertCount > 1)) {
                    isScanning = true;
                    KLog.d("扫码结果:" + s.toString());
                    // Trimming removes the trailing line break and spaces. Example: "A1\n" typed
                    // key by key waits until the '\n' arrives, then sends "A1".
                    toGo2ScanPage(s.toString().trim());
                    //读取完毕后, 清空输入框
                    etScanner.setText("");
                }
                // Reset on every call, including the nested one from setText(""), so the next scan
                // can trigger.
                isScanning = false;
            }
        });

        // A scanner that ends the code with the Enter key completes the scan here.
        etScanner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For a hardware key event, only the key-up goes on. The key-down is consumed, so
                // one Enter press submits once. A null event, as from a soft-keyboard action, goes
                // straight on.
                if (event != null && event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                String code = etScanner.getText().toString().trim();
                if (code.length() > 0) {
                    KLog.d("扫码结果:" + code);
                    toGo2ScanPage(code);
                }
                // Cleared even when empty. The empty text then reaches the watcher with no line
                // break and a count of 0, so nothing is sent.
                etScanner.setText("");
                return true;
            }
        });

        //init the title bar
        mTitleHeaderBar.setTitle("订单扫码验收");
        mTitleHeaderBar.setRightText("待验收");
        mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        //打开待验收单位列表
        mTitleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, OrderCheckOrgListActivity.class);
                startActivity(intent);
            }
        });

        tvBtnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScanCode();
            }
        });

        // The first count load runs without a dialog. The refresh button below shows one.
        getUnCheckOrgAndPackageNum(false);

        refreshNumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getUnCheckOrgAndPackageNum(true);
            }
        });

    }

    private void toScanCode() {
        ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
            @Override
            public void onScanResult(String result) {
                // Camera results take the same route as hardware scans, but untrimmed.
                toGo2ScanPage(result);
            }
        });
    }

    private void toGo2ScanPage(String orderNo) {
        Intent intent = new Intent(mActivity, OrderCheckPackageListActivity.class);
        intent.putExtra("page_mode", 2);
        intent.putExtra("data", orderNo);
        startActivity(intent);
    }

    /**
     * 获取未验收的单位和包裹数
     *
     * @param showProgressDialog 是否显示加载框
     */
    private void getUnCheckOrgAndPackageNum(final boolean showProgressDialog) {
        // Each dialog opened here is closed in both callbacks under the same captured flag.
        if (showProgressDialog) {
            progressShow();
        }
        mOrderCheckAPIComponent.doRequestGetUnCheckOrgAndPackageNum(new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO data) {
                if (showProgressDialog) {
                    progressDismiss();
                }
                OrderCheckOrgAndPackageNumResultDO result = (OrderCheckOrgAndPackageNumResultDO) CommonHttpUtil.castResultDo(data);
                // A missing result or model leaves the displayed counts unchanged.
                if (result == null || result.getModel() == null) {
                    return;
                }

                // Rebuilds the text from the hint each time, so repeated refreshes never stack
                // numbers. For example, a hint "Units: " and orgNum 5 give "Units: 5". This
                // requires a hint to be set on both views.
                toCheckOrgNumTv.setText(toCheckOrgNumTv.getHint().toString() + result.getModel().getOrgNum());
                toCheckPackageNumTv.setText(toCheckPackageNumTv.getHint().toString() + result.getModel().getPackageNum());
            }

            @Override
            protected void onFail(int code, String msg) {
                if (showProgressDialog) {
                    progressDismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the API component that was created in initData.
        mOrderCheckAPIComponent.destroy();
    }
}
