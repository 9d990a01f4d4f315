package com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * 描述：确认集包 返回结果类，model为新建的集包
 */
public class ConfirmCollectPackageResultDO extends CommonResultDO<ConfirmCollectPackageResultDO.Model> {

    /**
     * The collection just created: its id is used to request print data, its number is shown.
     */
    public static class Model {
        private long collectionId;
        private String collectionNo;

        public long getCollectionId() {
            return collectionId;
        }

        public void setCollectionId(long collectionId) {
            this.collectionId = collectionId;
        }

        public String getCollectionNo() {
            return collectionNo;
        }

        public void setCollectionNo(String collectionNo) {
            this.collectionNo = collectionNo;
        }
    }
}
