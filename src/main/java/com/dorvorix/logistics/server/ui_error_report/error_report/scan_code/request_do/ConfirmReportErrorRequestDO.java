/*
 * The setters store the caller's list and map references directly, so changing them before the
 * body is sent changes what is sent; no getters exist.
 */
package com.dorvorix.logistics.server.ui_error_report.error_report.scan_code.request_do;

import java.util.List;
import java.util.Map;

/**
 * 确认差错上报的请求体：差错类型编码、备注、包裹号，以及图片位置编码到上传后图片地址的对应。
 */
public class ConfirmReportErrorRequestDO {

    private int mistakeType;
    private String remark;
    private List<String> packageNos;
    /**
     * Integer keys, so a duplicate slot code keeps only the last URL put into the map.
     */
    private Map<Integer, String> pcitureUrls;

    public void setMistakeType(int mistakeType) {
        this.mistakeType = mistakeType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPackageNos(List<String> packageNos) {
        this.packageNos = packageNos;
    }

    public void setPcitureUrls(Map<Integer, String> pcitureUrls) {
        this.pcitureUrls = pcitureUrls;
    }
}
