/*
 * Request payload that pairs express details (company, id, phone, tracking number, image URL,
 * remark) with lists of tms detail ids, collection ids and picture ids. It extends the shared base
 * request type and holds no logic beyond its constructors and accessors.
 */
package com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.request_do;

import com.dorvorix.logistics.server.sp_network.BaseRequestDO;

import java.util.ArrayList;
import java.util.List;

public class AgentDeliveryBatchVo extends BaseRequestDO {
    private String deliveryRemark;
    private int expressId;
    private String expressCompany;
    private String expressImageUrl;
    private String expressNo;
    private String expressTel;
    private List<Long> tmsDetailIds;
    private List<Long> collectionIds;
    /**
     * Only picIds starts as an empty list. tmsDetailIds and collectionIds stay null until they are
     * set, so anything reading them must check for null.
     */
    private List<String> picIds = new ArrayList<>();

    public AgentDeliveryBatchVo() {
    }

    /**
     * Fills in the remark, company, image URL, tracking number, phone and tms detail ids.
     * expressId keeps 0 and collectionIds stays null, so callers that need them must use the
     * setters after construction.
     */
    public AgentDeliveryBatchVo(String deliveryRemark, String expressCompany,
                                String expressImageUrl, String expressNo,
                                String expressTel, List<Long> tmsDetailIds,
                                String deliveryType) {
        this.deliveryRemark = deliveryRemark;
        this.expressCompany = expressCompany;
        this.expressImageUrl = expressImageUrl;
        this.expressNo = expressNo;
        this.expressTel = expressTel;
        // Stores the caller's list reference, so later changes to that list show up in this
        // request.
        this.tmsDetailIds = tmsDetailIds;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
    }

    public int getExpressId() {
        return expressId;
    }

    public void setExpressId(int expressId) {
        this.expressId = expressId;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressImageUrl() {
        return expressImageUrl;
    }

    public void setExpressImageUrl(String expressImageUrl) {
        this.expressImageUrl = expressImageUrl;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getExpressTel() {
        return expressTel;
    }

    public void setExpressTel(String expressTel) {
        this.expressTel = expressTel;
    }

    public List<Long> getTmsDetailIds() {
        return tmsDetailIds;
    }

    public List<Long> getCollectionIds() {
        return collectionIds;
    }

    public void setCollectionIds(List<Long> collectionIds) {
        this.collectionIds = collectionIds;
    }

    public void setTmsDetailIds(List<Long> tmsDetailIds) {
        this.tmsDetailIds = tmsDetailIds;
    }

    /**
     * Returns the live list, so callers may add picture ids to it directly instead of calling
     * setPicIds.
     */
    public List<String> getPicIds() {
        return picIds;
    }

    public void setPicIds(List<String> picIds) {
        this.picIds = picIds;
    }
}
