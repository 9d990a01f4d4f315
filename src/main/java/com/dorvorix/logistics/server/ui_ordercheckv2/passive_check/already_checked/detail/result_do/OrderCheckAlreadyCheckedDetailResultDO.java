/*
 * Response data for one accepted package's detail view. The class binds CommonResultDO's type
 * parameter to Model, which holds nothing but a list of part entries. Each entry carries a part
 * name, a part code and a quantity.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.List;

/**
 * 已验收包裹详情结果DO，model 中为包裹内的配件明细
 */
public class OrderCheckAlreadyCheckedDetailResultDO extends CommonResultDO<OrderCheckAlreadyCheckedDetailResultDO.Model> {

    /**
     * 包裹详情
     */
    public static class Model {
        /**
         * Null until set, so callers iterating it must handle a response without entries. The
         * getter hands back this same list rather than a copy.
         */
        private List<OrderPackageBTLDetailEntities> orderPackageBTLDetailEntities;

        public List<OrderPackageBTLDetailEntities> getOrderPackageBTLDetailEntities() {
            return orderPackageBTLDetailEntities;
        }

        public void setOrderPackageBTLDetailEntities(List<OrderPackageBTLDetailEntities> orderPackageBTLDetailEntities) {
            this.orderPackageBTLDetailEntities = orderPackageBTLDetailEntities;
        }

        /**
         * 一个配件：名称、编码与数量
         */
        public static class OrderPackageBTLDetailEntities {
            private String partsName;
            private String partsCode;
            /**
             * Primitive int, so a missing quantity reads as 0.
             */
            private int num;

            public String getPartsName() {
                return partsName;
            }

            public void setPartsName(String partsName) {
                this.partsName = partsName;
            }

            public String getPartsCode() {
                return partsCode;
            }

            public void setPartsCode(String partsCode) {
                this.partsCode = partsCode;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }
}
