/*
 * Models a server response whose data list holds delivery-tag entries for returned parts. Each
 * entry gives the brand, the part code and name, the city and county, the return number and id,
 * the waybill code, the part quantity, and the order id and number.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.model;

import com.dorvorix.logistics.server.model.BaseModleForServer;

import java.util.List;

public class AgentDeliverTag extends BaseModleForServer {

    public List<Data> data;
    /**
     * A non-static inner class, so each entry needs an enclosing AgentDeliverTag instance.
     */
    public class Data {

        /**
         * 品牌
         */
        public String brandName;

        /**
         * 配件编码
         */
        public String partsCode;

        /**
         * 配件名称
         */
        public String partsName;

        /**
         * 县
         */
        public String countyName;

        /**
         * 市
         */
        public String cityName;

        /**
         * 退货单号
         */
        public String returnGoodsNo;

        /**
         * 退货id
         */
        public long returnGoodsID;

        /**
         * 运单号
         */
        public String agentDeliverCode;

        /**
         * 配件数量
         */
        public int num;
        /**
         * 订单Id
         *
         */
        public long orderID;

        /**
         * 订单号
         */
        public String orderNo;
    }

}
