/*
 * Holds a list of city-level regions as read-only id and name pairs; its Model is also the base of
 * the city level in the full region tree.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 市列表结果DO，model为市级地区列表
 */
public class CityResultDO extends CommonResultDO<List<CityResultDO.Model>> {

    /**
     * 一个市级地区：id与名称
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
