/*
 * Wraps the response of a collection-package scan, with Model holding the list of package entries
 * inside it. The entries are typed as Object, so only the list's size is usable without a cast.
 */
package com.dorvorix.logistics.server.ui_ordercheck.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 扫集包码结果DO，model 中 detailEntityList 为集包内的包裹明细
 */
public class CollectionInfoResultDO extends CommonResultDO<CollectionInfoResultDO.Model> {

    /**
     * 集包信息；调用方只读取包裹明细的个数
     */
    public static class Model {
        private List<Object> detailEntityList;

        public List<Object> getDetailEntityList() {
            return detailEntityList;
        }

        public void setDetailEntityList(List<Object> detailEntityList) {
            this.detailEntityList = detailEntityList;
        }
    }
}
