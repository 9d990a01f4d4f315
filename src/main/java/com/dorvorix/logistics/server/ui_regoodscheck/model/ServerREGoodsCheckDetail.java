/*
 * Models the server response for one return's detail screen: the data object holds quote picture
 * URLs, service-receipt picture URLs and the detail lines. Its nested types mirror those in
 * ServerREGoodsCheck but are separate classes, so values cannot be passed between the two without
 * copying field by field.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.model;

import com.dorvorix.logistics.server.model.BaseModleForServer;

import java.math.BigDecimal;
import java.util.List;

public class ServerREGoodsCheckDetail extends BaseModleForServer {


    public Data data;

    public class Data{
        public List<String> quotePictureUrls;
        public List<String> serverReceivePictureUrls;
        public List<REGoodsDetailVo> reGoodsDetailVos;

    }



    /**
     * Unlike the detail line in ServerREGoodsCheck, this one also carries its own id and a
     * selectNum field.
     */
    public class REGoodsDetailVo{

        public int installStatus;
        public int packStatus;
        public long mainID;
        public long id;
        public int num;

        public int orderDetailId;

        public OrderDetailVo orderDetailVo;

        public REGoodsCustomAuditDetailVo reGoodsCustomAuditDetailVo;
        public int returnNum;
        public int returnReason;
        public AgentAuditDetailVo agentAuditDetailVo;
        public int status;
        public int selectNum;

    }

    public class OrderDetailVo{

        public long orderID;
        public String brandName;
        public String partsCode;
        public String partsName;
    }

    /**
     * Also holds agentRemark, which the ServerREGoodsCheck version lacks.
     */
    public class AgentAuditDetailVo{

        public long returnGoodsDetailID;
        public int agentAuditNum;
        public int isPass;
        public String agentAgree;
        public String agentGetInvoice;
        public String agentRemark;
    }

    public class REGoodsCustomAuditDetailVo{

        public String auditRemark;
        public BigDecimal auditRefund;
        public boolean invoiceBack;
        public boolean auditPass;
        public int agreedNum;
        public boolean deliverBack;
        public int status;
        public long returnGoodsDetailID;
    }
}
