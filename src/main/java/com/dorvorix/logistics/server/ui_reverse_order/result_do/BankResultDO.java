/*
 * Declares the shape of a bank lookup result: the nested Model is the type argument of
 * CommonResultDO and holds one map from a long key to a bank name string.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

import java.util.Map;

public class BankResultDO extends CommonResultDO<BankResultDO.Model> {


    public static class Model {

        private Map<Long,String> bankNameList;

        public Map<Long,String> getBankNameList() {
            return bankNameList;
        }

        public void setBankNameList(Map<Long,String> bankNameList) {
            this.bankNameList = bankNameList;
        }
    }
}
