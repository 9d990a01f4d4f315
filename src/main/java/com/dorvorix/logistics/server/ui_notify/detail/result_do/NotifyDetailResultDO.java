/*
 * Holds the response of the notice-detail request. The common result wrapper from CommonResultDO
 * carries one Model with a notice's title, read count and body text. Model is a plain bean that is
 * filled through its setters and read through its getters.
 */
package com.dorvorix.logistics.server.ui_notify.detail.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 通知公告详情结果DO（NOTIFY_GET_DETAIL），model 为一条公告详情
 */
public class NotifyDetailResultDO extends CommonResultDO<NotifyDetailResultDO.Model> {

    /**
     * 公告详情：标题、阅读量、正文，由 NotifyDetailActivity 显示
     */
    public static class Model {
        private String title;
        /**
         * Read count kept as an int, so it stays 0 when the response leaves it out.
         */
        private int readingAmount;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getReadingAmount() {
            return readingAmount;
        }

        public void setReadingAmount(int readingAmount) {
            this.readingAmount = readingAmount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
