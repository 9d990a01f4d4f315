/*
 * Holds a server reply whose models are express company entries, each with a company name, phone,
 * agent express id and flag. The name and phone getters turn null or empty values into an empty
 * string, so the company list can show them without null checks.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data;

import android.text.TextUtils;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

public class ExpressCompanyInfoResultDO extends CommonResultDO<ExpressCompanyInfoResultDO.ExpressCompanyInfoDO> {

    public static class ExpressCompanyInfoDO {
        private String expressCompany;
        private String expressPhone;
        private int agentExpressId;
        private boolean flag;

        /**
         * Returns "" for both null and empty, so callers cannot tell the two apart, and a null
         * name never reaches a TextView.
         */
        public String getExpressCompany() {
            if(TextUtils.isEmpty(expressCompany)) {
                return "";
            } else {
                return expressCompany;
            }
        }

        public void setExpressCompany(String expressCompany) {
            this.expressCompany = expressCompany;
        }

        public String getExpressPhone() {
            if(TextUtils.isEmpty(expressPhone)) {
                return "";
            } else {
                return expressPhone;
            }
        }

        public void setExpressPhone(String expressPhone) {
            this.expressPhone = expressPhone;
        }

        public int getAgentExpressId() {
            return agentExpressId;
        }

        public void setAgentExpressId(int agentExpressId) {
            this.agentExpressId = agentExpressId;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
