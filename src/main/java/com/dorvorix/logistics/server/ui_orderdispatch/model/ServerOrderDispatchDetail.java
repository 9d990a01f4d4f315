/*
 * Response model for one order's dispatch details: data holds the order summary plus delivery
 * groups, each with its detail rows and picture URLs. Every nested class is a non-static inner
 * class implementing Serializable, so serializing any of them also writes the enclosing
 * ServerOrderDispatchDetail it references.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.model;

import com.dorvorix.logistics.server.model.BaseModleForServer;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情-数据请求
 */
public class ServerOrderDispatchDetail extends BaseModleForServer implements Serializable {

    public Data data;


    public class Data implements Serializable {
        public int isMine;
        public long orderId;
        public OrderVo orderVo;
        public List<DeliveryOrderDispatchVo> deliveryOrderDispatchVos;
    }

    public class DeliveryOrderDispatchVo implements Serializable {
        public long deliveryOrderId;
        public long orderID;
        public int partsNum;
        public String dispatchRemark;
        public List<String> picUrls;
        public List<DeliveryOrderDispatchDetailVo> deliveryOrderDispatchDetailVos;
    }

    /**
     * Mostly public fields, plus two private ones behind accessors: isSelected starts false and
     * orderDispatchStatus starts at 0.
     */
    public class DeliveryOrderDispatchDetailVo implements Serializable {
        public long deliveryOrderDetailId;
        public long logisticsCheckId;
        public int isDispatched;
        public int checkStatus;
        public int num;
        public long deliveryOrderId;
        public String remark;
        public long orderID;
        public long orderDetailID;
        public String partsCode;
        public String factoryName;
        public String partsName;
        public String brandName;
        public List<String> picUrls;
        private boolean isSelected;
        private int orderDispatchStatus = 0;

        public int getOrderDispatchStatus() {
            return orderDispatchStatus;
        }

        public void setOrderDispatchStatus(int orderDispatchStatus) {
            this.orderDispatchStatus = orderDispatchStatus;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * OrderVo uses OrgDTO for the factory, holding its id, name and two phone numbers, and
     * ReceiveAddressDTO for the delivery address with a landline and a mobile number.
     */
    public class OrderVo implements Serializable {
        public long orderID;
        public String orderNo;
        public String originalOrderNo;
        public int orderType;
        public ReceiveAddressDTO receiveAddressDTO;
        public OrgDTO factoryInfo;
    }

    public class OrgDTO implements Serializable {
        public long orgID;
        public String orgName;
        public String businessTelephone;
        public String contactMobile;
    }

    public class ReceiveAddressDTO implements Serializable {
        public String address;
        public String tel;
        public String mobile;
    }
}
