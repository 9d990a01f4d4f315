/*
 * Holds a list of town-level regions as read-only id and name pairs; its Model is also the leaf
 * type of the full region tree.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 镇列表结果DO，model为镇级地区列表
 */
public class TownResultDO extends CommonResultDO<List<TownResultDO.Model>> {

    /**
     * 一个镇级地区：id与名称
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
