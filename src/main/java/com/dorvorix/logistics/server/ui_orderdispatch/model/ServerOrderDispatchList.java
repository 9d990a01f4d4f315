/*
 * Response model for the dispatch list: data holds one row per delivery order, each with its part
 * count, remark, pictures and an order summary.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.model;

import com.dorvorix.logistics.server.model.BaseModleForServer;

import java.util.List;

/**
 * 服务端返回-发货列表-实体
 */
public class ServerOrderDispatchList extends BaseModleForServer {
    public List<Data> data;

    public class Data {
        public long deliveryOrderId;
        public long orderID;
        public int partsNum;
        public String dispatchRemark;
        public List<String> picUrls;
        public OrderVo orderVo;
    }

    /**
     * The same OrgDTO type describes both the service station and the factory, each paired with
     * its own id field.
     */
    public class OrderVo {
        public long orderID;
        public String orderNo;

        public long serviceID;
        /**
         * 服务站信息
         */
        public OrgDTO serviceInfo;

        public long factoryID;
        /**
         * 工厂信息
         */
        public OrgDTO factoryInfo;

        public ReceiveAddressDTO receiveAddressDTO;
    }

    public class OrgDTO {
        public long orgID;
        public String orgName;
        public int orgType;
    }

    public class ReceiveAddressDTO {
        public String address;
    }
}
