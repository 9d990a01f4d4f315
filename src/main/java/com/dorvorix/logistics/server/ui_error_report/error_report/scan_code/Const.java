/*
 * Shared integer codes and option lists for error reporting: pre-order states, package origin
 * types, payment types and collection status, address roles and request codes.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.scan_code;

import java.util.ArrayList;
import java.util.Arrays;

public class Const {

    public static final int PRE_ORDER_TYPE_PRE_ORDERED = 10; //未生成
    public static final int PRE_ORDER_TYPE_ORDER_CREATED = 20; //已生成
    public static final int PRE_ORDER_TYPE_CANCELED = 30; //取消

    public static final int PACKAGE_TYPE_NONE = 0; //非中心仓出仓的包裹单，比如查询到的都是pda系统中的单
    public static final int PACKAGE_TYPE_CENTER_WAREHOUSE = 1; //中心仓出仓的包裹单
    public static final int PACKAGE_TYPE_SUPPLIER = 2; //供应商出仓的包裹单

    public static final int PAYMENT_TYPE_PAY_RIGHT_NOW = 1; //立即支付
    public static final int PAYMENT_TYPE_ARRIVE_PAY = 2; //货到付款
    public static final int PAYMENT_TYPE_SHARE_PAY = 3; //公摊模式

    public static final int PAYMENT_FINISH_TYPE_UNCOLLECT = 0; //未收款
    public static final int PAYMENT_FINISH_TYPE_ALREADY_COLLECT = 1;//已收款

    /**
     * The descriptions are listed in the same order as the PAYMENT_TYPE_* codes 1, 2 and 3, so
     * code 1 maps to index 0.
     */
    public static final ArrayList<String> PAYMENT_TYPE_LIST = new ArrayList<>(Arrays.asList(
            com.dorvorix.logistics.server.ui_reverse_order.Const.PaymentType.PAY_RIGHT_NOW.getDesc(),
            com.dorvorix.logistics.server.ui_reverse_order.Const.PaymentType.ARRIVE_PAY.getDesc(),
            com.dorvorix.logistics.server.ui_reverse_order.Const.PaymentType.SHARE_PAY.getDesc()));

    /**
     * Two dispatch options, self pickup and home delivery.
     */
    public static final ArrayList<String> DISPATCH_TYPE_LIST = new ArrayList<>(Arrays.asList("自提", "送货上门"));

    public static final int ADDRESS_TYPE_SENDER = 1;
    public static final int ADDRESS_TYPE_RECEIVER = 2;

    /**
     * Two distinct codes, so results for the sender and receiver requests can be told apart.
     */
    public static final int REQUEST_CODE_SENDER = 55;
    public static final int REQUEST_CODE_RECEIVER = 56;
}
