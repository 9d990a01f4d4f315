/*
 * Defines the integer order-state codes shared by the search screen and its request builder, and
 * maps each code to a Chinese label for display.
 */
package com.dorvorix.logistics.server.ui_reverse_order.biz_order_search;

/**
 * biz相关的Const以及静态方法
 */
public class Const {

    public static final int PRE_ORDER_TYPE_CREATED_ORDER = 0; //已开单
    public static final int PRE_ORDER_TYPE_DISPATCHING = 10; //调度中
    public static final int PRE_ORDER_TYPE_CHECKED = 20; //已验收
    public static final int PRE_ORDER_TYPE_DISPATCHED = 30; //已配送
    public static final int PRE_ORDER_TYPE_CANCELED = 40; // 已取消
    public static final int PRE_ORDER_TYPE_UNPAY = 50; // 未收款
    public static final int PRE_ORDER_TYPE_ALL = 99; // 全部

    /**
     * 获取到订单状态描述
     */
    public static String getStateDesc(int type) {
        // Codes without a case, including PRE_ORDER_TYPE_ALL (99) and any unknown value, fall
        // through the empty default and return this empty string, so callers never get null.
        String desc = "";
        switch (type) {
            case PRE_ORDER_TYPE_CREATED_ORDER:
                desc = "已开单";
                break;
            case PRE_ORDER_TYPE_DISPATCHING:
                desc = "运输中";
                break;
            case PRE_ORDER_TYPE_CHECKED:
                desc = "已验收";
                break;
            case PRE_ORDER_TYPE_DISPATCHED:
                desc = "已配送";
                break;
            case PRE_ORDER_TYPE_CANCELED:
                desc = "已取消";
                break;
            case PRE_ORDER_TYPE_UNPAY:
                desc = "未收款";
                break;
            default:
        }
        return desc;
    }
}
