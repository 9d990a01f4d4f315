/*
 * Request carrying a shipping code together with codeType, the kind of code it is, with getters
 * and setters for both.
 */
package com.dorvorix.logistics.server.ui_ordercheck.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

public class ShipCodeDO extends BaseRequestDO {
    private String shipCode;
    private int codeType;


    /**
     * Intended values for codeType; the constructor and setter accept any int without checking it
     * against them.
     */
    public static final int TYPE_OLD_SELF = 0;
    public static final int TYPE_THIRD_PARTY = 1;
    public static final int TYPE_NEW_SELF = 2;


    public ShipCodeDO(String shipCode, int codeType) {
        this.shipCode = shipCode;
        this.codeType = codeType;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }
}
