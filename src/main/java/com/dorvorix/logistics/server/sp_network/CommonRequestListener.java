package com.dorvorix.logistics.server.sp_network;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 通用请求结果回调
 */
public abstract class CommonRequestListener {
    /**
     * 成功
     */
    protected abstract void onSuccess(CommonResultDO data);

    /**
     * 失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    protected abstract void onFail(int code, String message);

    /**
     * 处理Token更新，默认什么都不做
     *
     * @param newToken 新的Token字符串
     */
    protected void onTokenUpdate(String newToken) {}
}
