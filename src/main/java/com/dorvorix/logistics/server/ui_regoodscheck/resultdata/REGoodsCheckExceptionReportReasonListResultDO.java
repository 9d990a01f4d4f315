/*
 * Carries a list of exception-report reasons, each with an int id, its content text and an int
 * hasMessage code, set and read through getters and setters.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.resultdata;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * The payload type is a List of Model, so one result can hold any number of reasons, including
 * none.
 */
public class REGoodsCheckExceptionReportReasonListResultDO extends CommonResultDO<List<REGoodsCheckExceptionReportReasonListResultDO.Model>> {
    public static class Model {
        private int id;
        private String exceptionContent;
        /**
         * Held as an int code; this class gives no meaning to its values.
         */
        private int hasMessage;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExceptionContent() {
            return exceptionContent;
        }

        public void setExceptionContent(String exceptionContent) {
            this.exceptionContent = exceptionContent;
        }

        public int getHasMessage() {
            return hasMessage;
        }

        public void setHasMessage(int hasMessage) {
            this.hasMessage = hasMessage;
        }
    }
}
