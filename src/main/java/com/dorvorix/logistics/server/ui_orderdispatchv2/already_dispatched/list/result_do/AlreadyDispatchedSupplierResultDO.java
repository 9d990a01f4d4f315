/*
 * Models the response of the dispatched-batch list request as a CommonResultDO whose payload is a
 * list of Model entries. Each Model is one batch, with its id, number, creation time, receiver
 * name and a list of per-package rows; each row holds a package number, supplier id and supplier
 * name. The classes only carry data through getters and setters and do no checking.
 */
package com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 描述：配送批次列表 信息返回结果类
 */
public class AlreadyDispatchedSupplierResultDO extends CommonResultDO<List<AlreadyDispatchedSupplierResultDO.Model>> {

    /**
     * One dispatched batch; the primitive fields read as 0 when the response leaves them out,
     * while the String and List fields stay null.
     */
    public static class Model {
        /**
         * Package rows belonging to this batch; this is null until set, so callers that loop over
         * it need a null check.
         */
        private List<CarrierDeliveryDetailEntities> carrierDeliveryDetailEntities;
        /**
         * The unit of this timestamp is not fixed by this class; it is stored exactly as received.
         */
        private long createTime;
        private String deliveryNo;
        private long id;
        /**
         * 接收人姓名
         */
        private String receivedPersonName;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDeliveryNo() {
            return deliveryNo;
        }

        public void setDeliveryNo(String deliveryNo) {
            this.deliveryNo = deliveryNo;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getReceivedPersonName() {
            return receivedPersonName;
        }

        public void setReceivedPersonName(String receivedPersonName) {
            this.receivedPersonName = receivedPersonName;
        }

        public List<CarrierDeliveryDetailEntities> getCarrierDeliveryDetailEntities() {
            return carrierDeliveryDetailEntities;
        }

        public void setCarrierDeliveryDetailEntities(List<CarrierDeliveryDetailEntities> carrierDeliveryDetailEntities) {
            this.carrierDeliveryDetailEntities = carrierDeliveryDetailEntities;
        }

        /**
         * Per-package row nested in a batch; supplierId defaults to 0 when it is absent.
         */
        public static class CarrierDeliveryDetailEntities {
            private String packageNo;
            private long supplierId;
            private String supplierName;

            public String getPackageNo() {
                return packageNo;
            }

            public void setPackageNo(String packageNo) {
                this.packageNo = packageNo;
            }

            public long getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(long supplierId) {
                this.supplierId = supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }


        }
    }
}
