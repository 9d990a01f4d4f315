/*
 * Binds T to List<Model>, so getModel() returns one page of records as a list, while getModels()
 * would be typed List<List<Model>>. Each Model is a mutable bean for one report, with its pictures
 * as nested MistakePictureVO entries. Unlike the read-only beans elsewhere, every field here has a
 * setter as well as a getter.
 */
package com.dorvorix.logistics.server.ui_error_report.error_search.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 差错查询列表结果DO，model 为一页差错记录列表
 */
public class ErrorSearchListResultDO extends CommonResultDO<List<ErrorSearchListResultDO.Model>> {

    /**
     * 一条差错上报记录
     */
    public static class Model {
        /**
         * Display text, not a code, so no mapping from a numeric type happens on this side;
         * statusDesc works the same way.
         */
        private String mistakeTypeDesc;
        private String responsibilityDepartment;
        /**
         * orderNos and packageNos are single Strings, not lists, so a record with several numbers
         * keeps them in one value that display code shows or splits itself.
         */
        private String orderNos;
        private String packageNos;
        private String reportingUserName;
        /**
         * A long with no unit or formatting applied here, and 0 when missing; any date display is
         * done by the code that reads it.
         */
        private long reportingTime;
        private String statusDesc;
        private String remark;
        /**
         * Null, not empty, when the record has no picture list; check before iterating.
         */
        private List<MistakePictureVO> mistakePictureVOS;

        public String getMistakeTypeDesc() {
            return mistakeTypeDesc;
        }

        public void setMistakeTypeDesc(String mistakeTypeDesc) {
            this.mistakeTypeDesc = mistakeTypeDesc;
        }

        public String getResponsibilityDepartment() {
            return responsibilityDepartment;
        }

        public void setResponsibilityDepartment(String responsibilityDepartment) {
            this.responsibilityDepartment = responsibilityDepartment;
        }

        public String getOrderNos() {
            return orderNos;
        }

        public void setOrderNos(String orderNos) {
            this.orderNos = orderNos;
        }

        public String getPackageNos() {
            return packageNos;
        }

        public void setPackageNos(String packageNos) {
            this.packageNos = packageNos;
        }

        public String getReportingUserName() {
            return reportingUserName;
        }

        public void setReportingUserName(String reportingUserName) {
            this.reportingUserName = reportingUserName;
        }

        public long getReportingTime() {
            return reportingTime;
        }

        public void setReportingTime(long reportingTime) {
            this.reportingTime = reportingTime;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<MistakePictureVO> getMistakePictureVOS() {
            return mistakePictureVOS;
        }

        public void setMistakePictureVOS(List<MistakePictureVO> mistakePictureVOS) {
            this.mistakePictureVOS = mistakePictureVOS;
        }

        /**
         * 差错图片：地址与描述
         */
        public static class MistakePictureVO {
            /**
             * url and desc are independent strings; either can be null when the picture entry
             * omits it.
             */
            private String url;
            private String desc;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
