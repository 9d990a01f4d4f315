/*
 * Adapts CommonRequestListener to a typed success callback: onSuccess casts the result to T and
 * hands it to onSuccess2.
 */
package com.dorvorix.logistics.server.sp_network;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 将成功结果转换为具体类型后回调
 */
public abstract class RequestListener<T> extends CommonRequestListener {

    protected abstract void onSuccess2(T data);

    @Override
    protected void onSuccess(CommonResultDO data) {
        onSuccess2((T) data);
    }

    @Override
    protected abstract void onFail(int code, String message);
}
