/*
 * Holds a list of county-level regions as read-only id and name pairs; its Model is also the base
 * of the area level in the full region tree.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 区县列表结果DO，model为区县级地区列表
 */
public class AreaResultDO extends CommonResultDO<List<AreaResultDO.Model>> {

    /**
     * 一个区县级地区：id与名称
     */
    public static class Model {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
