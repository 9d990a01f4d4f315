package com.dorvorix.logistics.server.ui_orderdispatchv2;

/**
 * 标签打印接口
 */
public interface OrderDispatchV2PrintResultListener {
    /**
     * 数据请求成功，打印成功
     */
    void onRequestPrintDataSuccess();

    /**
     * 打印数据请求失败
     */
    void onRequestPrintDataFail(String msg);
}
