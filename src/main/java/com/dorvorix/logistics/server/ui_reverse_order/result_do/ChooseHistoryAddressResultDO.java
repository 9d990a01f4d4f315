/*
 * Returns one page of saved addresses: the payload Model wraps a records list of Record entries.
 * Record fields are read-only except newAdd, which the client sets after a response arrives to
 * mark an entry. Since Record is Serializable, every field type it holds must stay serializable
 * too.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.io.Serializable;
import java.util.List;

/**
 * 常用地址列表结果DO，model中records为当前页的地址记录
 */
public class ChooseHistoryAddressResultDO extends CommonResultDO<ChooseHistoryAddressResultDO.Model> {

    /**
     * 地址分页数据
     */
    public static class Model {

        /**
         * Null when the response omits records; no empty default is created here.
         */
        private List<Record> records;

        public List<Record> getRecords() {
            return records;
        }
    }

    /**
     * 一条地址记录，经Intent传递，故实现Serializable
     */
    public static class Record implements Serializable {

        private long id;
        private String name;
        private String phone;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String address;
        private String company;
        /**
         * Kept as sent; it is not built from the province, city, county and address fields in this
         * class.
         */
        private String completeAddress;
        /**
         * 是否为刚新增的地址（列表中高亮显示），服务端不返回
         */
        private boolean newAdd;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getAddress() {
            return address;
        }

        public String getCompany() {
            return company;
        }

        public String getCompleteAddress() {
            return completeAddress;
        }

        public boolean isNewAdd() {
            return newAdd;
        }

        public void setNewAdd(boolean newAdd) {
            this.newAdd = newAdd;
        }
    }
}
