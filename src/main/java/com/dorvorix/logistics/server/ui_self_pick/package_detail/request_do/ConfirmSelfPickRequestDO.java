/*
 * Serializable request for confirming a self-pick: one pick-package id plus a list of per-item
 * entries, each with a delivery status, a remark and a logistics check-detail id. The setter
 * stores the list reference as given, including null, and the nested DetailDTO is also
 * Serializable so the whole graph can be serialized.
 */
package com.dorvorix.logistics.server.ui_self_pick.package_detail.request_do;

import java.io.Serializable;
import java.util.List;

public class ConfirmSelfPickRequestDO implements Serializable {

    private int pickPackageId;
    /**
     * Stays null until setDetailDTOList is called; callers reading it must handle that case.
     */
    private List<DetailDTO> detailDTOList;

    public int getPickPackageId() {
        return pickPackageId;
    }

    public void setPickPackageId(int pickPackageId) {
        this.pickPackageId = pickPackageId;
    }

    public List<DetailDTO> getDetailDTOList() {
        return detailDTOList;
    }

    public void setDetailDTOList(List<DetailDTO> detailDTOList) {
        this.detailDTOList = detailDTOList;
    }

    /**
     * Static nested class, so entries can be built without an enclosing ConfirmSelfPickRequestDO
     * instance.
     */
    public static class DetailDTO implements  Serializable{

        private int deliveryStatus;
        /**
         * The getter and setter keep the same dispatchRemarkl spelling as the field.
         */
        private String dispatchRemarkl;
        private int logisticsCheckDetailId;

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getDispatchRemarkl() {
            return dispatchRemarkl;
        }

        public void setDispatchRemarkl(String dispatchRemarkl) {
            this.dispatchRemarkl = dispatchRemarkl;
        }

        public int getLogisticsCheckDetailId() {
            return logisticsCheckDetailId;
        }

        public void setLogisticsCheckDetailId(int logisticsCheckDetailId) {
            this.logisticsCheckDetailId = logisticsCheckDetailId;
        }
    }
}
