/*
 * Carries a service provider's confirmation of an exchange review: a remark, the return type, the
 * main record id and a list of per-line audit entries. Entries come from
 * getNewAgentAuditDetailVosInstance and must then be added to the list, which starts empty rather
 * than null.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 换货审核确认数据
 */

public class ServerExchangeGoodsConfirmCheck {
    /**
     * 服务商验证备注
     */
    public String agentValidateRemark;

    /**
     * 返件类型 0未选择 1 正常返件 2异常返件
     */
    public int returnGoodsType;

    /**
     * 主键id
     */
    public long mainID;

    /**
     * 明细集合
     */
    public List<AgentAuditDetailVos> agentAuditDetailVos = new ArrayList<>();

    public class AgentAuditDetailVos {


        /**
         * 服务商审核实收数量
         */
        public int agentAuditNum;

        public String agentRemark;

        /**
         * 是否检查通过：0：未审核 1：审核通过 2：不通过
         */
        public int isPass;

        public long returnGoodsDetailID;

    }

    /**
     * Needed because AgentAuditDetailVos is an inner class; the new entry is not added to the
     * list.
     */
    public AgentAuditDetailVos getNewAgentAuditDetailVosInstance() {
        AgentAuditDetailVos vos = new AgentAuditDetailVos();
        return vos;
    }
}
