/*
 * Builds the nested payload for confirming an acceptance: a list of check entities, each holding a
 * list of detail lines. Both nested classes are inner (non-static), so an entity must come from
 * getNewLogisticsCheckEntity on an outer instance, and a detail from
 * getNewLogisticsCheckDetailEntity on an entity. Every list starts out empty. The list-taking
 * constructors store the reference they are given in place of that default, so passing null leaves
 * the field null.
 */
package com.dorvorix.logistics.server.model;

import java.util.ArrayList;
import java.util.List;

public class ServerOrderCheckConfirmCheck {

    public List<LogisticsCheckEntity> logisticsCheckEntityList = new ArrayList<>();

    public ServerOrderCheckConfirmCheck() {
    }

    /**
     * Keeps the caller's list rather than copying it, so later changes to that list show up in
     * this object.
     */
    public ServerOrderCheckConfirmCheck(List<LogisticsCheckEntity> logisticsCheckEntityList) {
        this.logisticsCheckEntityList = logisticsCheckEntityList;
    }

    public class LogisticsCheckEntity {
        public int packageNum;
        public String expressNo;
        public String expressId;
        public int checkStatus;
        public int isPass;
        public String remark;
        public long shipId;
        public long orderId;
        public long orgId;
        public List<LogisticsCheckDetailEntity> logisticsCheckDetailList = new ArrayList<>();

        public LogisticsCheckEntity() {
        }

        /**
         * Assigns all ten fields in parameter order. The detail list is stored by reference, just
         * as in the outer constructor.
         */
        public LogisticsCheckEntity(int packageNum, String expressNo, String expressId, int checkStatus, int isPass, String remark, long shipId, long orderId, long orgId, List<LogisticsCheckDetailEntity> logisticsCheckDetailList) {
            this.packageNum = packageNum;
            this.expressNo = expressNo;
            this.expressId = expressId;
            this.checkStatus = checkStatus;
            this.isPass = isPass;
            this.remark = remark;
            this.shipId = shipId;
            this.orderId = orderId;
            this.orgId = orgId;
            this.logisticsCheckDetailList = logisticsCheckDetailList;
        }

        public LogisticsCheckDetailEntity getNewLogisticsCheckDetailEntity() {
            return new LogisticsCheckDetailEntity();
        }
    }

    public LogisticsCheckEntity getNewLogisticsCheckEntity() {
        return new LogisticsCheckEntity();
    }

    public class LogisticsCheckDetailEntity {
        /**
         * The only boxed id, so it can be null when no detail id has been assigned, whereas the
         * primitive ids default to 0.
         */
        public Long logisticsCheckDetailId;
        public String partsName;
        public String partsCode;
        public String brandName;
        public int checkStatus;
        public long deliveryOrderDetailId;
        public long orderDetailId;
        public long logisticsCheckId;
        public int num;

        public LogisticsCheckDetailEntity() {
        }

        public LogisticsCheckDetailEntity(Long logisticsCheckDetailId, String partsName, String partsCode, String brandName, int checkStatus, long deliveryOrderDetailId, long orderDetailId, long logisticsCheckId, int num) {
            this.logisticsCheckDetailId = logisticsCheckDetailId;
            this.partsName = partsName;
            this.partsCode = partsCode;
            this.brandName = brandName;
            this.checkStatus = checkStatus;
            this.deliveryOrderDetailId = deliveryOrderDetailId;
            this.orderDetailId = orderDetailId;
            this.logisticsCheckId = logisticsCheckId;
            this.num = num;
        }
    }
}
