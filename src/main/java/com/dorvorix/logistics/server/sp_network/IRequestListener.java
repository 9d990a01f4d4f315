package com.dorvorix.logistics.server.sp_network;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 通用请求结果回调
 *
 */
public interface IRequestListener {
    /**
     * 成功
     */
    void onSuccess(CommonResultDO data);

    /**
     * 失败
     *
     * @param code 错误码
     */
    void onFailure(int code);
}
