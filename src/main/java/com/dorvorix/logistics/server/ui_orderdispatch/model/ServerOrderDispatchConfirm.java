/*
 * Request body for confirming a dispatch: an order id, a flag that starts at 0, and a list of
 * delivery groups, each with its own detail rows and one feedback entry.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认发货-数据请求
 */
public class ServerOrderDispatchConfirm {
    public long orderId;
    public int isMine = 0;
    public List<DeliveryOrderDispatchVo> deliveryOrderDispatchVos;

    public ServerOrderDispatchConfirm() {
        deliveryOrderDispatchVos = new ArrayList<>();
    }

    /**
     * The nested classes are inner, not static, so their instances need an enclosing object, and
     * these factory methods supply it. A new group comes with an empty detail list and a fresh
     * feedback entity, so callers can add rows and set feedback fields without null checks.
     */
    public DeliveryOrderDispatchVo getNewGroupVo() {
        DeliveryOrderDispatchVo group = new DeliveryOrderDispatchVo();
        group.deliveryOrderDispatchDetailVos = new ArrayList<>();
        FeedBackInfoEntity info = new FeedBackInfoEntity();
        group.feedBackInfoEntity = info;
        return group;
    }

    /**
     * Returns a child whose numeric fields are all 0 and whose remark is null until set.
     */
    public DeliveryOrderDispatchDetailVo getNewChildVo() {
        DeliveryOrderDispatchDetailVo child = new DeliveryOrderDispatchDetailVo();
        return child;
    }

    public class DeliveryOrderDispatchVo {
        public long deliveryOrderId;
        public long orderID;
        public int partsNum;
        public List<DeliveryOrderDispatchDetailVo> deliveryOrderDispatchDetailVos;
        public FeedBackInfoEntity feedBackInfoEntity;
    }

    public class DeliveryOrderDispatchDetailVo {
        public long deliveryOrderDetailId;
        public long logisticsCheckId;
        public int isDispatched;
        public int checkStatus;
        public int num;
        public long deliveryOrderId;
        public String remark;
    }

    public class FeedBackInfoEntity {
        public int feedbackType;
        public String feedbackUser;
        public String remark;
        public String photos;
        public long feedBackId;
        public long orderDetailId;
        public long orderId;
        public long agentId;
        public String agentName;
        public int stage;
        public long bizId;
        public long createTime;
        public long updateTime;
    }

}
