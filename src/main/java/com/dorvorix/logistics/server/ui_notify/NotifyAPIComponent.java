/*
 * Wraps three notification endpoints around the inherited mCommonHttpUtil: the unread count and
 * the detail go out as GET and the list as POST. The caller's listener is passed through
 * unchanged, so results arrive there.
 */
package com.dorvorix.logistics.server.ui_notify;

import android.app.Activity;

import com.dorvorix.logistics.server.sp_network.CommonRequestListener;
import com.dorvorix.logistics.server.sp_network.SpApiInfo;
import com.dorvorix.logistics.server.sp_network.api.BaseAPIComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知公告的请求：未读数量、列表、详情。每个方法只组装参数并交给 mCommonHttpUtil。
 */
public class NotifyAPIComponent extends BaseAPIComponent {

    public NotifyAPIComponent(Activity activity) {
        super(activity);
    }

    /**
     * 获取当前账号的未读通知数量
     */
    public void doRequestGetUnreadNotifyNum(CommonRequestListener listener) {
        // Null params: this endpoint is called without arguments.
        mCommonHttpUtil.doGetRequest(SpApiInfo.NOTIFY_GET_UNREAD_NOTIFY_NUM, null, listener);
    }

    /**
     * 获取通知公告列表，每页 10 条；pageIndex 原样发出
     */
    public void doRequestGetNotifyList(int pageIndex, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        // With size fixed at 10, pageIndex 3 asks for items 21 to 30 if current counts from 1; a
        // caller cannot change the page size.
        params.put("current", pageIndex);
        params.put("size", 10);
        mCommonHttpUtil.doPostRequest(SpApiInfo.NOTIFY_GET_LIST, params, listener);
    }

    /**
     * 获取一条通知的详情
     */
    public void doRequestGetNotifyDetail(long id, CommonRequestListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        mCommonHttpUtil.doGetRequest(SpApiInfo.NOTIFY_GET_DETAIL, params, listener);
    }
}
