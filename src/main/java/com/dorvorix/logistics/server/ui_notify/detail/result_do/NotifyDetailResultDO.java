package com.dorvorix.logistics.server.ui_notify.detail.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 通知公告详情结果DO（NOTIFY_GET_DETAIL），model 为一条公告详情
 */
public class NotifyDetailResultDO extends CommonResultDO<NotifyDetailResultDO.Model> {

    /**
     * 公告详情；目前没有调用方读取其字段
     */
    public static class Model {
    }
}
