/*
 * Entry screen for order dispatch: a scan field takes a code, classifies it and opens the dispatch
 * detail screen with a serialized request. A header area shows part counts fetched from the
 * server. Codes either reach the field as text without the soft keyboard or are written there by
 * the camera scan button, so both feed the same text watcher. Counts reload on resume and on the
 * refresh button, and the action bar button opens the organisation list.
 */
package com.dorvorix.logistics.server.ui_orderdispatch;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.RequestListener;
import com.dorvorix.logistics.server.sp_network.api.OrderDispatchAPIComponent;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.ui.base.BaseActionBarActivity;
import com.dorvorix.logistics.server.ui_ordercheck.request_do.ShipCodeDO;
import com.dorvorix.logistics.server.ui_orderdispatch.request_do.DispatchDetailRequestDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DeliveryCalculateResultDO;
import com.dorvorix.logistics.server.util.DataValidator;
import com.dorvorix.logistics.server.util.ToastUtils;
import com.dorvorix.logistics.server.util.bizutil.BizUtils;
import com.dorvorix.logistics.server.util.tiputils.SimpleTipUtil;
import com.dorvorix.logistics.server.views.SimpleTextWatcher;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

public class ServerOrderDispatchScanActivity extends BaseActionBarActivity implements View.OnClickListener {
    TextView title;
    Button rightButton;
    TextView scan;

    ImageButton refreshNumBtn;
    TextView shouldDisPatchNumTv, disPatchingNumTv, refreshingNumTv;

    private OrderDispatchAPIComponent mOrderDispatchAPIComponent;

    @Override
    protected void initData() {
        mOrderDispatchAPIComponent = new OrderDispatchAPIComponent(mActivity);
    }

    @Override
    protected void initContentView() {
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_server_order_dispatch_scan);
    }

    @Override
    protected void initView() {
        getViews();

        title.setText("订单配送");
        Drawable drawable = getResources().getDrawable(R.mipmap.home_scan);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here. The
        // icon is moved 5 px right of its natural origin, so a 40 px wide icon spans 5 to 45.
        drawable.setBounds(5, 0, drawable.getIntrinsicWidth() + 5, drawable.getIntrinsicHeight());
        title.setCompoundDrawables(null, null, drawable, null); // 设置右图标

        rightButton.setText("配送列表");
        rightButton.setVisibility(View.VISIBLE);

        scan.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String shipCode = s.toString();
                // The s.clear() below fires this watcher again with empty text. This early return
                // stops that second pass from parsing anything.
                if (shipCode.length() == 0) {
                    return;
                }

                // A parsed code carries a type: 1 and 2 are looked up by package id with that
                // type, and anything else shows an error toast. Input that does not parse is
                // treated as a package number instead.
                ShipCodeDO shipCodeDO = BizUtils.parseShipCode(shipCode);
                if (shipCodeDO != null) {
                    switch (shipCodeDO.getCodeType()) {
                        case 1:
                            getDetailDataByPackageId(shipCodeDO.getShipCode(), 1);
                            break;
                        case 2:
                            getDetailDataByPackageId(shipCodeDO.getShipCode(), 2);
                            break;
                        default:
                            ToastUtils.show(mContext, "扫描错误非法二维码，请重试");
                            break;
                    }
                } else {
                    // The order of these checks matters: TTX codes go as type 2. A code starting
                    // with the six-character prefix QPP05* loses it, so QPP05*12345 becomes 12345
                    // with type 1. Anything else is sent as typed with type 1. The length check
                    // sends a bare prefix through the last branch unchanged rather than as an
                    // empty number.
                    if (BizUtils.validateTTXPackageCode(shipCode)) {
                        getDetailDataByPackageNo(shipCode, 2);
                    } else if (shipCode.startsWith("QPP05*") && shipCode.length() > 6) {
                        getDetailDataByPackageNo(shipCode.substring(6), 1);
                    } else {
                        getDetailDataByPackageNo(shipCode, 1);
                    }
                }
                // Emptying the field readies it for the next code; this runs after every branch,
                // the error toast included.
                s.clear();
            }
        });

        //防止小键盘弹出
        scan.setInputType(InputType.TYPE_NULL);
        // With focus held here, incoming key input lands in the scan field straight away.
        scan.requestFocus();
    }

    private void getViews() {
        title = (TextView) getView(R.id.action_bar);

        rightButton = (Button) getViewSetClickLsn(R.id.action_bar_right_btn, this);
        scan = (TextView) getView(R.id.scan_edit);

        refreshNumBtn = (ImageButton) getViewSetClickLsn(R.id.refresh_num_btn, this);

        shouldDisPatchNumTv = (TextView) getView(R.id.should_dispatch_num_tv);
        disPatchingNumTv = (TextView) getView(R.id.dispatching_num_tv);
        refreshingNumTv = (TextView) getView(R.id.refreshing_num_tv);

        ((ImageButton) getView(R.id.qr_code_ib)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_right_btn:
                actionBarRightBtnClick();
                break;
            case R.id.qr_code_ib:
                //扫码
                ScanQRCodeUtils.startScanCode(mActivity, new OnScanFinishListener() {
                    @Override
                    public void onScanResult(String result) {
                        // Writing the result into the field routes camera scans through the same
                        // text watcher as codes entered directly.
                        scan.setText(result);
                    }
                });
                break;
            case R.id.refresh_num_btn:
                refreshNum();
                break;
            default:
                break;
        }
    }

    private void actionBarRightBtnClick() {
        Intent intent = new Intent(this, OrderDispatchOrgListActivity.class);
        // pageMode 0 is passed to the list screen as is; how it is used is decided in that screen.
        intent.putExtra("pageMode", 0);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts reload each time this screen returns to the foreground, for example after coming
        // back from a detail screen.
        refreshNum();
    }

    private void refreshNum() {
        // Both counts stay hidden and the refreshing label stays shown until the request answers.
        // On failure only the label is hidden, so the counts remain hidden.
        shouldDisPatchNumTv.setVisibility(View.GONE);
        disPatchingNumTv.setVisibility(View.GONE);
        refreshingNumTv.setVisibility(View.VISIBLE);

        mOrderDispatchAPIComponent.doRequestDeliveryCalculate(new CommonRequestListener() {
            @Override
            protected void onSuccess(CommonResultDO resultData) {
                DeliveryCalculateResultDO resultDO = CommonHttpUtil.castResultDo(resultData);
                if (resultDO == null || resultDO.getModel() == null) {
                    return;
                }

                refreshingNumTv.setVisibility(View.GONE);

                // Each count is shown as the view's hint text followed by the number, so the label
                // text lives in the layout hint.
                shouldDisPatchNumTv.setText(shouldDisPatchNumTv.getHint().toString()
                        + resultDO.getModel().getPartsNumTotal());
                shouldDisPatchNumTv.setVisibility(View.VISIBLE);

                disPatchingNumTv.setText(disPatchingNumTv.getHint().toString() + resultDO.getModel().getWaitDeliveryPartsNum());
                disPatchingNumTv.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onFail(int errorCode, String errorStr) {
                refreshingNumTv.setVisibility(View.GONE);
            }
        });
    }

    /*根据包裹码获取TTX包裹信息*/
    private void getTTXPackageInfo(final String packageCode) {
        progressShow();
        // Progress is dismissed in both callbacks. A non-null model is used as a package id and
        // opened as type 2.
        mOrderCheckAPIComponent.requestGetTTXPackageInfo(packageCode, new RequestListener<CommonResultDO<String>>() {
            @Override
            protected void onSuccess2(CommonResultDO<String> result) {
                progressDismiss();
                if (result.getModel() == null) {
                    return;
                }

                getDetailDataByPackageId(result.getModel(), 2);
            }

            @Override
            protected void onFail(int errorCode, String errorStr) {
                progressDismiss();
            }
        });
    }

    private void getDetailDataByPackageNo(String packageNo, int packageType) {
        // 成功扫描二维码，播放提示音
        SimpleTipUtil.playSuccessTip();

        // The request holds the package number and type. It travels as a Serializable under
        // "requestData" inside a Bundle, and that Bundle is stored on the intent under "bundle".
        DispatchDetailRequestDO requestDO = new DispatchDetailRequestDO();
        requestDO.setIsQueryByPackageId(1);
        requestDO.setPackageNo(packageNo);
        requestDO.setPackageType(packageType);

        Intent intent = new Intent(mContext, ServerOrderDispatchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestData", requestDO);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    private void getDetailDataByPackageId(String packageId, int packageType) {
        // 成功扫描二维码，播放提示音
        SimpleTipUtil.playSuccessTip();

        DispatchDetailRequestDO requestDO = new DispatchDetailRequestDO();
        requestDO.setIsQueryByPackageId(1);
        // The id arrives as text and is turned into a long by DataValidator before going into the
        // request. The intent is built the same way as in getDetailDataByPackageNo.
        requestDO.setPackageId(DataValidator.convertStringToLong(packageId));
        requestDO.setPackageType(packageType);

        Intent intent = new Intent(mContext, ServerOrderDispatchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("requestData", requestDO);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key goes to the default handling. Every other key is reported as handled
        // here, so the activity's default key actions never run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
