/*
 * Builds parameter maps for external-order dispatch requests and passes them to the inherited
 * mCommonHttpUtil. Each method only assembles the map and picks GET or POST, and the caller's
 * listener receives the response. The requests cover a paged order list, confirming a dispatch,
 * and two pairs of pay-QR-code and pay-status calls, one pair for ZD endpoints and one for TMS
 * endpoints. The list and TMS pay-status calls use GET; the others use POST.
 */
package com.dorvorix.logistics.server.ui_external_order_dispatch;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;

import java.util.HashMap;
import java.util.Map;

public class ExternalOrderDispatchAPIComponent extends BaseAPIComponent {

    public ExternalOrderDispatchAPIComponent(Activity activity) {
        super(activity);
    }

    /**
     * @param packState 包裹状态
     * @param current   当前页
     * @param size      每页数量
     * @param days      天数，大于0时才传
     */
    public void doRequestGetCheckList(String billNo, int packState, int current, int size, int days, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats both null and "" as empty, so either leaves billNo out of the
        // map. A whitespace-only value such as "  " is not empty here, so it is trimmed and sent
        // as "".
        if (!TextUtils.isEmpty(billNo))
            params.put("billNo", billNo.trim());
        params.put("packState", packState);

        params.put("current", current);
        params.put("size", size);

        // A zero or negative days value omits the key entirely rather than sending it.
        if (days > 0)
            params.put("days", days);

        mCommonHttpUtil.doGetRequest(SpApiInfo.EOC_CHECK_LIST, params, listener);
    }


    /**
     * @param handleNo    处理单号
     */
    public void doRequestConfirmDispatch(String handleNo, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("handleNo", handleNo);
        // operateType is a fixed constant that every call adds. handleNo is sent as given, without
        // a trim or an empty check.
        params.put("operateType", 5);
        mCommonHttpUtil.doPostRequest(SpApiInfo.EOC_CONFIRM_CHECK, params, listener);
    }

    /**
     * 配送获取支付二维码
     */
    public void doRequestGetPayQRCodeWithZD(String payOrderNo, int payChannel, String customerIp,
                                            double trxAmount, long payOrderId, String packSuffix,
                                            int payType, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderNo", payOrderNo);
        params.put("payChannel", payChannel);
        params.put("customerIp", customerIp);
        params.put("trxAmount", trxAmount);
        params.put("payOrderId", payOrderId);
        params.put("packSuffix", packSuffix);
        // platform and orderType are fixed constants in this ZD variant, together with the
        // caller's payType. The TMS variant below sends none of these three.
        params.put("platform", 3);

        params.put("orderType", 1);
        params.put("payType", payType);
        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_PAY, params, listener);
    }


    /**
     * 配送获取支付状态
     */
    public void doRequestGetPayStatusWithZD(String payOrderNo, int payType,
                                            CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderNo", payOrderNo);
        params.put("payType", payType);

        // The ZD status query is keyed by pay order number and pay type, and it is a POST.
        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_GET_PAY_STATUS, params, listener);
    }


//==============TMS=========================

    /**
     * 配送获取支付二维码 TMS
     */
    public void doRequestGetPayQRCodeWithTMS(String payOrderNo, int payChannel, String customerIp,
                                             double trxAmount, long payOrderId, String packSuffix,
                                             CommonRequestListener listener) {
        // Sends the same six payment fields as the ZD variant but to a different endpoint, without
        // platform, orderType or payType.
        Map<String, Object> params = new HashMap<>();
        params.put("payOrderNo", payOrderNo);
        params.put("payChannel", payChannel);
        params.put("customerIp", customerIp);
        params.put("trxAmount", trxAmount);
        params.put("payOrderId", payOrderId);
        params.put("packSuffix", packSuffix);
        mCommonHttpUtil.doPostRequest(SpApiInfo.EODP_GET_PAY_QRCODE, params, listener);
    }


    /**
     * 配送获取支付状态  TMS
     */
    public void doRequestGetPayStatusWithTms(String mBillNo,
                                             CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("billNo", mBillNo);

        // The TMS status is looked up by bill number through GET, not by pay order number as the
        // ZD status is.
        mCommonHttpUtil.doGetRequest(SpApiInfo.EODP_GET_PAY_STATUS, params, listener);
    }
}
