/*
 * Holds one page of the notice list. CommonResultDO wraps a Model whose records list has one
 * Records bean per notice on that page. Each Records carries the id, title, read flag, pin flag
 * and read count that a list row needs. All fields are plain values that are set and read through
 * accessors.
 */
package com.dorvorix.logistics.server.ui_notify.list.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 通知公告列表结果DO，model 中的 records 为当前页的公告
 */
public class NotifyListResultDO extends CommonResultDO<NotifyListResultDO.Model> {

    /**
     * 一页公告
     */
    public static class Model {
        /**
         * The getter returns the field as stored, so this is null rather than empty when the
         * response has no records. Callers that iterate it must check for null first.
         */
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        public void setRecords(List<Records> records) {
            this.records = records;
        }

        /**
         * 一条公告：appRead 为 1 表示已读，isTop 非 0 表示置顶
         */
        public static class Records {
            /**
             * The notice id is held as a long, unlike the int flags and counts beside it.
             */
            private long id;
            private String title;
            private int appRead;
            private int isTop;
            /**
             * Read count for the list row; it defaults to 0 when absent.
             */
            private int readingAmount;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAppRead() {
                return appRead;
            }

            public void setAppRead(int appRead) {
                this.appRead = appRead;
            }

            public int getIsTop() {
                return isTop;
            }

            public void setIsTop(int isTop) {
                this.isTop = isTop;
            }

            public int getReadingAmount() {
                return readingAmount;
            }

            public void setReadingAmount(int readingAmount) {
                this.readingAmount = readingAmount;
            }
        }
    }
}
