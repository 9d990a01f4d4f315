/*
 * Models the server response for the return-goods check list. Each data entry pairs one order,
 * with its receiving address and its factory and service organisations, with the return records
 * raised against it. Each return record holds its detail lines, and each line carries the part
 * info plus the service provider's audit and the customer's audit. Every nested type is an inner
 * class, so its instances are tied to an enclosing ServerREGoodsCheck.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.model;

import com.dorvorix.logistics.server.model.BaseModleForServer;

import java.math.BigDecimal;
import java.util.List;

public class ServerREGoodsCheck extends BaseModleForServer {

    public List<Data> data;

    /**
     * Groups one order with its returns; both fields stay null until filled.
     */
    public class Data {

        public OrderVo orderVo;

        public List<REGoodsVo> reGoodsVos;

    }

    public class OrderVo {

        public ReceiveAddressDTO receiveAddressDTO;

        /**
         * The same OrgDTO type describes both the factory and the service organisation.
         */
        public OrgDTO factoryInfo;

        public OrgDTO serviceInfo;

        public String orderNo;
        public long orderID;
        public long factoryID;
        public long serviceID;


    }

    public class ReceiveAddressDTO {


        public String address;
        public int cityId;
        public int divisionId;

        public String mobile;
        public String name;
        public String tel;

    }

    public class OrgDTO {


        public String address;
        public int orgID;

        public String orgName;

    }

    public class REGoodsVo {


        public long agentId;

        public long id;
        public int agentViewStatus;
        public int agentWaitValidateNum;
        public long customerAuditTime;
        public long applyTime;
        public int status;
        public String orderCode;
        public String phone;
        public String remark;
        public String returnReason;
        public String approvalRemark;
        public int listType;
        public String orderNo;
        public long orderId;
        public int returnGoodsType;
        public String checkCustomer;

        /**
         * Each return record owns its detail lines; the qualified name refers to the same nested
         * type declared below.
         */
        public List<ServerREGoodsCheck.REGoodsDetailVo> reGoodsDetailVos;

    }

    public class REGoodsDetailVo {


        public long mainID;
        public int orderDetailId;
        public int num;
        public int returnNum;
        public int returnReason;
        public int status;
        public String agentAuditRemark;
        public int packStatus;
        public int installStatus;

        public OrderDetailVo orderDetailVo;

        /**
         * Each line has two separate audits: the service provider's check here, and the customer's
         * decision in the next field.
         */
        public AgentAuditDetailVo agentAuditDetailVo;
        public REGoodsCustomAuditDetailVo reGoodsCustomAuditDetailVo;

    }

    public class OrderDetailVo {

        public long orderID;
        public String brandName;
        public String partsCode;
        public String partsName;
    }

    public class AgentAuditDetailVo {

        public long returnGoodsDetailID;
        public int agentAuditNum;
        public int isPass;
        public String agentAgree;
        public String agentGetInvoice;
    }

    public class REGoodsCustomAuditDetailVo {

        public long returnGoodsDetailID;
        public boolean auditPass;
        public int agreedNum;
        public boolean deliverBack;
        public boolean invoiceBack;
        /**
         * BigDecimal keeps the refund amount exact rather than a rounded double.
         */
        public BigDecimal auditRefund;
        public int status;
    }
}
