/*
 * Holds a list of province-level regions as read-only id and name pairs; its Model is the base
 * that the full region tree's province level extends.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 省列表结果DO，model为省级地区列表
 */
public class ProvinceResultDO extends CommonResultDO<List<ProvinceResultDO.Model>> {

    /**
     * 一个省级地区：id与名称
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
