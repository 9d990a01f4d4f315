/*
 * Carries a collection's detail response as a CommonResultDO whose payload is a list of Model
 * rows, one per part. Model is a plain bean with a no-argument constructor and setters, so
 * whatever reads the response fills it field by field. Nothing here checks or computes a value.
 */
package com.dorvorix.logistics.server.ui_regoods_collect_package.detail.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：集包详情 返回结果类，model为集包内的配件列表
 */
public class CollectPackageDetailResultDO extends CommonResultDO<List<CollectPackageDetailResultDO.Model>> {

    /**
     * One part inside the collection.
     */
    public static class Model {
        /**
         * Return code and order number tie the part to its return order; like the other strings,
         * they stay null if never set.
         */
        private String returnCode;
        private String orderNo;
        private String partsName;
        private String partsCode;
        private String brandName;
        /**
         * Part quantity as a primitive int, so an omitted value reads as 0 rather than null.
         */
        private int num;

        public String getReturnCode() {
            return returnCode;
        }

        public void setReturnCode(String returnCode) {
            this.returnCode = returnCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPartsName() {
            return partsName;
        }

        public void setPartsName(String partsName) {
            this.partsName = partsName;
        }

        public String getPartsCode() {
            return partsCode;
        }

        public void setPartsCode(String partsCode) {
            this.partsCode = partsCode;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
