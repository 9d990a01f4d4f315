/*
 * Models the full region tree as four nested levels. Each level subclasses the matching
 * single-level Model, so it inherits id and name and adds only a children list of the next level.
 * Town, the leaf, adds nothing. A walk goes province to city to area to town through getChildren,
 * and each list stays null unless the response fills it.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 全部收货地区结果DO，model为省、市、区、镇逐级嵌套的地区树
 */
public class AllReceiveAddressResultDO extends CommonResultDO<List<AllReceiveAddressResultDO.Province>> {

    /**
     * 省，children为其下的市
     */
    public static class Province extends ProvinceResultDO.Model {

        private List<City> children;

        public List<City> getChildren() {
            return children;
        }
    }

    /**
     * 市，children为其下的区
     */
    public static class City extends CityResultDO.Model {

        private List<Area> children;

        public List<Area> getChildren() {
            return children;
        }
    }

    /**
     * 区，children为其下的镇
     */
    public static class Area extends AreaResultDO.Model {

        private List<Town> children;

        public List<Town> getChildren() {
            return children;
        }
    }

    /**
     * 镇，地区树的最末一级
     */
    public static class Town extends TownResultDO.Model {
    }
}
