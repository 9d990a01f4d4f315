/*
 * Builds a request from a scanned check code. It copies the code's raw content as the detail id
 * and turns its numeric code type into a short type string.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;
import com.dorvorix.logistics.server.util.bizutil.qrcode_do.ServerREGoodsCheckCodeDO;

public class TmsDetailDO extends BaseRequestDO {

    private String opReturnGoodsDetailId;
    private String returnGoodsType;

    /**
     * A null code leaves both fields null. A code type other than the three listed also leaves
     * returnGoodsType null, while the detail id is still set.
     */
    public TmsDetailDO(ServerREGoodsCheckCodeDO checkCodeDO) {
        if(checkCodeDO != null) {
            opReturnGoodsDetailId = checkCodeDO.getRawContent();
            // code type 1 -> "RG", 2 -> "E", -1 -> "RE"
            if(1 == checkCodeDO.getCodeType()) {
                returnGoodsType = "RG";
            } else if(2 == checkCodeDO.getCodeType()) {
                returnGoodsType = "E";
            } else if(-1 == checkCodeDO.getCodeType()) {
                returnGoodsType = "RE";
            }
        }
    }

    public String getOpReturnGoodsDetailId() {
        return opReturnGoodsDetailId;
    }

    public void setOpReturnGoodsDetailId(String opReturnGoodsDetailId) {
        this.opReturnGoodsDetailId = opReturnGoodsDetailId;
    }

    public String getReturnGoodsType() {
        return returnGoodsType;
    }

    public void setReturnGoodsType(String returnGoodsType) {
        this.returnGoodsType = returnGoodsType;
    }
}
