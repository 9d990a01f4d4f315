/*
 * Builds the logistics server's request URLs by joining the current HOST with an endpoint path and
 * any query parameters. Each method reads HOST at call time, so changing it affects only URLs
 * built afterwards. HOST_MAP lists the selectable hosts by display name, and HOST and HOST_NAME
 * hold the current pick. Push-message actions of the form "type/id" are parsed the same way by two
 * methods: one checks the logged-in user's role through UserUtil, and the other turns the action
 * into an Intent.
 */
package com.dorvorix.logistics.server.config;

import android.content.Context;
import android.content.Intent;

import com.dorvorix.logistics.server.model.UserInfo;
import com.dorvorix.logistics.server.ui_regoodscheck.REGoodsCheckOrgListActivity;
import com.dorvorix.logistics.server.util.UserUtil;

import java.util.LinkedHashMap;
import java.util.Map;

public class Api {

    /**
     * A LinkedHashMap keeps the entries in the order they are put, so any list built from it shows
     * the hosts in this order. It is filled by an instance initializer inside an anonymous
     * subclass, and its first entry matches the starting values of HOST and HOST_NAME.
     */
    public static final Map<String, String> HOST_MAP = new LinkedHashMap<String, String>() {
        {
            put("BOSS线上", "http://logistics.example");
            put("docker41", "http://pre-logistics.example");
            put("docker42", "http://pre42-logistics.example");
            put("docker30", "http://docker30-logistics.example");
            put("docker31", "http://docker31-logistics.example");
            put("docker32", "http://docker32-logistics.example");
            put("docker33", "http://docker33-logistics.example");
            put("docker34", "http://docker34-logistics.example");
            put("docker35", "http://docker35-logistics.example");
            put("docker36", "http://docker36-logistics.example");
            put("docker37", "http://docker37-logistics.example");
            put("docker38", "http://docker38-logistics.example");
            put("docker39", "http://docker39-logistics.example");
            put("dev1", "http://192.168.16.156:8080");
            put("dev2", "http://192.168.16.207:8080");
            put("dev3", "http://192.168.16.32:8080");
            put("dev4", "http://192.168.16.75:8090");
            put("dev5", "http://192.168.16.120:8080");
            put("dev6", "http://192.168.16.231:8080");
            put("dev7", "http://192.168.16.39:8080");
            put("dev8", "http://192.168.16.25:8081");
            put("dev9", "http://192.168.16.93:8090");
        }
    };

    public static final int USER_ROLE_SERVER = 3;                     // 服务商
    public static final int USER_ROLE_CARRIER = 8;              // 物流商
    /**
     * HOST and HOST_NAME are separate, non-final fields and nothing here keeps them in step.
     * Whoever switches the host must set both to the same HOST_MAP entry.
     */
    public static String HOST = "http://logistics.example";
    public static String HOST_NAME = "BOSS线上";

    public static int NET_STATUS_SUCCESS = 1;                       // 正确

    public static int NET_STATUS_ACCOUNT_DROPPED = -2;              // 账号在其他设备登陆

    // URL请求超时时间
    public static final int URL_REQUEST_TIME_OUT = 10 * 1000;
    // URL请求失败重试次数
    public static final int URL_REQUEST_RETRY_COUNT = 0;                       // 不重试

    // 获取登录
    public static String Login() {
        return HOST + "/user/login.do";
    }

    // 注销
    public static String Logout() {
        return HOST + "/user/logout.do";
    }

    // 物流收货-验收列表
    public static String OrderCheck() {
        return HOST + "/acceptance/preAcceptanceGoodsList.do";
    }

    // 物流收货-验收明细
    public static String OrderCheckDetailByOrderId(long orderId, long shipId, boolean needCheckInfo) {
        String ret = HOST + "/acceptance/findAcceptanceGoodsByOrderId.do?orderId=" + orderId;
        if (shipId > 0) {
            ret += "&shipId=" + shipId;
        }
        if (needCheckInfo)
            ret += "&needCheckInfo=0";
        return ret;
    }

    // 物流收货-通过运单查询订单信息
    //shipCode 运单号
    //codeType 验收（0）、发货（1）
    public static String FindOrderInfoByShipCode(String shipCode, int codeType) {
        // shipCode is concatenated as given, with no URL encoding, so the caller must pass a value
        // that is valid inside a query string.
        return HOST + "/acceptance/findOrderInfoByShipCode.do?shipCode=" + shipCode + "&codeType=" + codeType;
    }

    // 物流商审核已送达货品接口
    public static String ConfirmAcceptanceFixed() {
        return HOST + "/acceptance/confirmCheck.do";
    }

    // 物流->服务商量配件量异常
    public static String DeliveryExceptionFeedBack() {
        return HOST + "/acceptance/deliveryExceptionFeedBack.do";
    }

    // 物流收货-已验收列表
    public static String AcceptedGoodsList() {
        return HOST + "/acceptance/acceptedGoodsList.do";
    }

    // 查询退换货列表详情接口
    public static String QueryMyREGoods(long orderId) {
        // The query key here is "orderID" with a capital D, unlike the "orderId" key used by the
        // acceptance endpoints.
        return HOST + "/agentCheck/queryMyREGoods.do?orderID=" + orderId;
    }

    // 查询退换货详情接口
    public static String QueryREGoodsDetailByID(long id, int returnGoodsType) {
        return HOST + "/agentCheck/queryREGoodsDetailByID.do?id=" + id + "&returnGoodsType=" + returnGoodsType;
    }

    // 查询已验收列表接口
    public static String ListAgentValidatedREGoods(long orderId) {
        return HOST + "/agentCheck/listAgentValidatedREGoods.do?orderID=" + orderId;
    }

    // 获取服务商发货单号
    public static String GetAgentDeliverTag(int num) {
        return HOST + "/agentCheck/getAgentDeliverTag.do?returnGoodsType=" + num;
    }

    // 服务商获取货品列表
    public static String QueryDeliverPartsByAgentDeliverCode(String code) {
        return HOST + "/agentDeliverController/queryDeliverPartsByAgentDeliverCode.do?code=" + code;
    }

    // 验收换货单接口
    public static String AgentValidateExchangeGoods(boolean isHave) {
        // The boolean is written out by string concatenation, so the query ends in
        // "needAgentDeliverCode=true" or "needAgentDeliverCode=false".
        return HOST + "/agentCheck/agentValidateREGoods.do?needAgentDeliverCode=" + isHave;
    }

    // 换货配送接口
    public static String AgentDeliver() {
        return HOST + "/agentDeliverController/agentDeliver.do";
    }

    // 上传图片
    public static String UploadImage() {
        return HOST + "/upload/picture.do";
    }

    // 服务商派单-获取服务商配送费和运费
    public static String DispatchCalculate() {
        return HOST + "/agentDispatch/dispatchCalculate.do";
    }

    // 服务商派单-查询待派单列表
    public static String MyDispatchOrders() {
        // orderID is fixed at 0 and no parameter can change it.
        return HOST + "/agentDispatch/myDispatchOrders.do?orderID=0";
    }

    // 服务商派单-查询已派单列表
    public static String MyDispatchedOrders() {
        return HOST + "/agentDispatch/myDispatchedOrders.do";
    }

    // 服务商派单-查询订单派单信息
    public static String QueryDeliverOrderByOrderID(long orderId) {
        return HOST + "/agentDispatch/queryDeliverOrderByOrderID.do?orderID=" + orderId;
    }

    // 服务商派单-通过派送单号查询派单信息
    public static String QueryDispatch(String code, int codeType) {
        return HOST + "/agentDispatch/queryDispatch.do?code=" + code + "&codeType=" + codeType;
    }

    // 服务商派单-派单
    public static String DispatchOrder() {
        return HOST + "/agentDispatch/dispatchOrder.do";
    }

    // 服务商派单-派单异常反馈
    public static String DispatchOrderFeedback() {
        return HOST + "/agentDispatch/DispatchOrderFeedback.do";
    }

    /**
     * The type prefix that both action methods compare with the first part of an action string.
     */
    public static final String ACTION_TYPE_SERVER_RETURN_GOODS_DETAIL = "srt";      // 服务商->退货详情

    // 消息跳转
    public static Intent getIntentByAction(Context context, String action) {
        if (action == null || context == null) {
            return null;
        }
        String[] array = action.split("/");
        if (array != null && array.length == 2) {
            String type = array[0];         // 消息类型

            // 服务商全部退换货
            if (ACTION_TYPE_SERVER_RETURN_GOODS_DETAIL.equals(type)) {
                // Only the "srt" type produces an Intent. Any new action type needs its own branch
                // here and a matching branch in checkActionRoleType.
                Intent intent = new Intent(context, REGoodsCheckOrgListActivity.class);
                intent.putExtra("orderId", array[1]);           // 退换货单id
                return intent;
            }
        }

        return null;
    }

    // 检查action角色权限
    public static final boolean checkActionRoleType(String action) {
        if (action == null) {
            return false;
        }
        String[] array = action.split("/");
        if (array != null && array.length == 2) {
            UserInfo userInfo = UserUtil.getInstance().getInfo();
            if (userInfo != null && userInfo.getData() != null) {
                String type = array[0];         // 消息类型

                // 服务商->退货详情
                if (ACTION_TYPE_SERVER_RETURN_GOODS_DETAIL.equals(type)) {
                    if (Api.USER_ROLE_SERVER == userInfo.getData().principalType) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
