/*
 * Builds request maps for the two payment calls, fetching a payment QR code and querying a
 * payment's status, and posts them through the HTTP helper inherited from BaseAPIComponent,
 * passing the caller's listener straight through. The activity is held only weakly and is read
 * only to get the client IP.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_pay;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;
import com.dorvorix.logistics.server.util.CommonUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class OrderPayAPIComponent extends BaseAPIComponent {

    /**
     * A weak reference does not stop the activity from being collected; once it has been cleared,
     * customerIp is left out of the request.
     */
    private WeakReference<Activity> activityWeakReference;

    public OrderPayAPIComponent(Activity activity) {
        super(activity);
        this.activityWeakReference = new WeakReference<Activity>(activity);
    }

    /**
     * 获取二维码
     */
    public void doRequestGetPayQRCode(long payOrderId, String payOrderNo, int orderType,
                                      int payChannel, double trxAmount, int payType,
                                      CommonRequestListener listener) {

        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("payOrderId", payOrderId);     //支付单id
        reqMap.put("payOrderNo", payOrderNo);     //支付单号
        reqMap.put("payChannel", payChannel);     //支付通道,支付宝/微信
        reqMap.put("orderType", orderType);       //订单类型 运单:1 ; 摆渡单:2
        if (activityWeakReference.get() != null) {
            reqMap.put("customerIp", CommonUtil.getIPAddress(activityWeakReference.get()));    //客户端IP
        }
        reqMap.put("trxAmount", trxAmount);        //交易订单金额
        reqMap.put("platform", 3);                 //平台 Android为 3
        // Sent as given; OrderPayActivity passes 2 both here and when it polls status.
        reqMap.put("payType", payType);

        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_PAY, reqMap, listener);
    }

    /**
     * 刷新付款状态
     */
    public void doRequestGetPayStatus(String orderNo, int payType, CommonRequestListener listener) {

        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("payOrderNo", orderNo);      //支付订单号
        // Only the order number and payType identify the payment here; the id, channel and amount
        // from the QR request are not sent again.
        reqMap.put("payType", payType);

        mCommonHttpUtil.doPostRequest(SpApiInfo.OD_GET_PAY_STATUS, reqMap, listener);
    }

}
