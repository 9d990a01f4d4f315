/*
 * Carries the reply for a main-vehicle driver's identity QR code: CommonResultDO paired with a
 * Model of four plain get/set properties describing the vehicle and the person in charge of it.
 */
package com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do;

import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;

/**
 * @description 主车司机的身份二维码的信息结果
 */
public class PassiveCheckIDQrCodeResultDO extends CommonResultDO<PassiveCheckIDQrCodeResultDO.Model> {

    /**
     * Declared as an inner (non-static) class, so creating a Model in Java needs an enclosing
     * PassiveCheckIDQrCodeResultDO instance, unlike the static Model of the checked-count result;
     * principalId is a primitive long and reads 0 when never set.
     */
    public class Model {
        // 车牌号
        private String plateNumber;
        // 负责人姓名
        private String principal;
        // 负责人的id
        private long principalId;
        // 负责人的电话
        private String principalPhone;

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getPrincipal() {
            return principal;
        }

        public void setPrincipal(String principal) {
            this.principal = principal;
        }

        public long getPrincipalId() {
            return principalId;
        }

        public void setPrincipalId(long principalId) {
            this.principalId = principalId;
        }

        public String getPrincipalPhone() {
            return principalPhone;
        }

        public void setPrincipalPhone(String principalPhone) {
            this.principalPhone = principalPhone;
        }
    }
}
