/*
 * Catalogues the server endpoints the app calls as enum constants, each pairing a path relative to
 * Api.HOST, the result type that its response maps to and a method flag. Callers pick a constant,
 * read getCompleteUrl() for the address, getMethod() for the request kind and getDataObject() for
 * the target type. The complete URL is built on every call from Api.HOST, the current path and a
 * ".do" suffix; the OD_GET_DETAIL constant body overrides this and leaves the suffix off. Enum
 * constants are process-wide singletons, so a path changed through setApiUrl is seen by every
 * later caller of that constant.
 */
package com.dorvorix.logistics.server.sp_network;

import com.dorvorix.logistics.server.config.Api;
import com.dorvorix.logistics.server.model.UserInfo;
import com.dorvorix.logistics.server.sp_network.data.CommonResultDO;
import com.dorvorix.logistics.server.sp_network.data.CommonUploadImageResultDO;
import com.dorvorix.logistics.server.ui_error_report.error_search.result_do.ErrorSearchListResultDO;
import com.dorvorix.logistics.server.ui_external_order_check.check_list.result_do.ExternalOrderCheckListResultDO;
import com.dorvorix.logistics.server.ui_feedback_progress.list.result_do.FeedbackProgressResultDO;
import com.dorvorix.logistics.server.ui_notify.detail.result_do.NotifyDetailResultDO;
import com.dorvorix.logistics.server.ui_notify.list.result_do.NotifyListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.CollectionInfoResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrderPartsListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgAndPackageNumResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderCheckOrgListResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderDetailToPrintResultDO;
import com.dorvorix.logistics.server.ui_ordercheck.result_do.OrderListToCheckDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.already_checked.detail.result_do.OrderCheckAlreadyCheckedDetailResultDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PasiveCheckPackageResultDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PassiveCheckAlreadyCheckedNumResultDO;
import com.dorvorix.logistics.server.ui_ordercheckv2.passive_check.result_do.PassiveCheckIDQrCodeResultDO;
import com.dorvorix.logistics.server.ui_orderdispatch.apply_exchange_goods.result_do.ApplyReasonResultDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DeliveryCalculateResultDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DeliveryListResultDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.DispatchDetailResultDO;
import com.dorvorix.logistics.server.ui_orderdispatch.result_do.OrderDispatchOrgListResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.already_dispatched.list.result_do.AlreadyDispatchedSupplierResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.package_list.result_do.PackageListResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.check_dispatch.supplier_list.result_do.SupplierListResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.result_do.AlreadyDispatchedPackageDetailResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do.CalculateNumResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan.result_do.ScanPackageNoResultDO;
import com.dorvorix.logistics.server.ui_orderdispatchv2.scan_dispatch.result_do.PackageInfoResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.already_collected.result_do.AlreadyCollectedListResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ConfirmCollectPackageResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.RequestPrintResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.ScanCollectResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.collect.result_do.SearchCollectResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.detail.result_do.CollectPackageDetailResultDO;
import com.dorvorix.logistics.server.ui_regoods_collect_package.wait_collect.result_do.WaitCollectListResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.model.ServerREGoodsCheckNum;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckDetailResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckExceptionReportReasonListResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckListResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckOrgListResultDO;
import com.dorvorix.logistics.server.ui_regoodscheck.resultdata.REGoodsCheckTagDataResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.BatchExpressBillTagResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.CollectPackageItemResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.ExpressCompanyInfoResultDO;
import com.dorvorix.logistics.server.ui_regoodsexpress.scan_code.data.PartsItemResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.AllReceiveAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.AreaResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.BankResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ChooseHistoryAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.CityResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.CreateAddressResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderDetailResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayQRCodeResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderPayStatusResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderSearchResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.OrderTrackPackageResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderDetailResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.PreOrderListResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.ProvinceResultDO;
import com.dorvorix.logistics.server.ui_reverse_order.result_do.TownResultDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.DistributionNeedPickPackageResultDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.PendingPickPackageNumResultDO;
import com.dorvorix.logistics.server.ui_self_pick.api.result_do.SelfPickPackageListResultDO;
import com.dorvorix.logistics.server.ui_self_pick.package_detail.result_do.SelfPickPackageDetailResultDO;

// 接口地址、返回数据类型与请求方式（method 未指定时为 1）
public enum SpApiInfo {
    //pad接口
    SP_LOGIN("/user/login", UserInfo.class, 0),
    /**
     * The declaration wraps onto a second line but is a single constant; like SP_LOGIN above it
     * passes 0 explicitly as the method, so the field default of 1 is replaced.
     */
    HOME_VALIDATE_ORDER_CHECKV2_AND_DISPATCHV2_USER("/carrierCheck/carrierPrincipalValidate",
            CommonResultDO.class, 0),
    // 批量确认校验
    OC_ORDER_CHECK_SUBMIT("/agent/check/batchConfirm", OrderDetailToPrintResultDO.class),
    // 异常上报
    OC_ORDER_CHECK_EXCEPTION_REPORT("/agent/check/feedback", CommonResultDO.class),
    // getPartsItem
    OC_ORDER_CHECK_GET_PARTS_LIST("/agent/check/printCheckPackageDetailTMS", OrderCheckOrderPartsListResultDO.class),
    // 确认单个校验
    OC_ORDER_CHECK_SUBMIT_ONE("/agent/check/confirm",CommonResultDO.class),
    // 根据id获取订单列表详情
    OC_ORDER_DETAIL_BY_ORDER_ID("/agent/check/queryByOrderId", OrderListToCheckDO.class, 0),
    // 通过id/条码获取订单列表
    OC_ORDER_LIST_SCAN_TO_CHECK("/agent/check/queryByPackageNo", OrderListToCheckDO.class),
    // 扫描配件id获取 揽件信息
    COLLECT_PACKAGE_SCAN("/collectionPackage/scanCollectPackage",CollectionInfoResultDO.class, 0),
    //　通过TTX包裹id进行转换，获取erp包裹
    TTX_PACKAGE_SCAN("/logisticsPacked/queryTTXPackageId",CommonResultDO.class, 0),
    //获取未校验货运商，单号数量
    UNCHECK_ORG_AND_PACKAGE_NUM ("/agent/check/unCheckOrgAndPackageNum", OrderCheckOrgAndPackageNumResultDO.class, 0),
    //获取校验分公司列表
    OC_ORG_LIST("/agent/check/orgList",OrderCheckOrgListResultDO.class),
    //获取订单列表
    OC_ORDER_LIST("/agent/check/queryCheckList", OrderListToCheckDO.class),
    //获取校验id二维码
    OC_GET_IDQRCODE("/carrierCheck/findCheckedPersonInfo",PassiveCheckIDQrCodeResultDO.class, 0),
    //获取 被动校验 待校验列表
    OC_GET_WAITING_CHECK_LIST_FOR_PASSIVE("/carrierCheck/findPassiveCheckList",PasiveCheckPackageResultDO.class, 0),
    //获取 被动校验 已校验数量
    OC_GET_CHECKED_NUM("/carrierCheck/findCurrentCheckedCount",PassiveCheckAlreadyCheckedNumResultDO.class, 0),
    //被动校验 取消校验
    OC_CANCLE_CHECK("/carrierCheck/carrierCheckCancel",CommonResultDO.class),
    //被动校验 确定校验
    OC_CONFIRM_CHECK("/carrierCheck/carrierCheckConfirm",CommonResultDO.class),
    // 根据品牌、分公司计算订单货运商
    OD_DELIVERY_CALCULATE("/agent/delivery/deliveryCalculate", DeliveryCalculateResultDO.class, 0),
    //扫码 获取车配单详情
    OD_QUERY_BY_PACKAGE("/agent/delivery/queryByPackageNo", DispatchDetailResultDO.class, 0),
    //根据id获取详情
    OD_QUERY_BY_CHECK_ID("/agent/delivery/queryByCheckId", DispatchDetailResultDO.class, 0),
    //申请换货 理由列表
    OD_GET_APPLY_REASON("/agent/delivery/exchangeReason", ApplyReasonResultDO.class, 0),
    //申请换货确认
    OD_CONFIRM_APPLY_EXCHANGE_GOODS("/agent/delivery/exchangeConfirm", CommonResultDO.class, 0),
    //车配确认
    OD_CONFIRM_DISPATCH("/agent/delivery/confirm", CommonResultDO.class),
    //车配批次确认
    OD_BATCH_CONFIRM_DISPATCH("/agent/delivery/batchConfirm", CommonResultDO.class),
    //获取车配列表
    OD_QUERY_DELIVERY_LIST("/agent/delivery/queryDeliveryList",DeliveryListResultDO.class),
    //获取车配分公司列表
    OD_ORG_LIST("/agent/delivery/orgList",OrderDispatchOrgListResultDO.class),

    //车配v2 根据供方获取未配送数量和批次
    ODV2_GET_SUPPLIER_LIST("/carrierDelivery/findNotDeliveryListBySupplierName",SupplierListResultDO.class),
    //车配v2 获取已配送供方信息
    ODV2_GET_ALREADY_DISPATCHED_LIST("/carrierDelivery/findDeliveryList",AlreadyDispatchedSupplierResultDO.class),
    //车配v2 获取包裹列表信息
    ODV2_GET_PACKAGE_LIST("/carrierDelivery/findNotDeliveryList",PackageListResultDO.class),

    //车配v2 扫描包裹号获取包裹信息
    ODV2_GET_PACKAGE_INFO("/carrierDelivery/scanForCarrierReceive",PackageInfoResultDO.class),
    //车配v2 确认车配
    ODV2_CONFIRM_DISPATCH("/carrierDelivery/deliveryConfirmBatch",CommonResultDO.class),
    //车配v2 获取包裹详情
    ODV2_GET_ALREADY_DISPATCHED_PACKAGE_DETAIL("/carrierDelivery/findPrintData",AlreadyDispatchedPackageDetailResultDO.class, 0),
    //车配v2 扫描包裹号获取供方信息
    ODV2_GET_SUPPLIER_INFO_BY_PACKAGENO("/carrierDelivery/findNotDeliveryListByPackageNo",ScanPackageNoResultDO.class),
    //车配v2 获取未配送数量
    ODV2_GET_CALCULATE_NUM("/carrierDelivery/findNotDeliveryCount",CalculateNumResultDO.class, 0),
    // 通过退换货id获取订单列表
    REGC_GET_CHECK_LIST_BY_ORDER_ID("/tmsReturnGoods/agentREGoodsList",REGoodsCheckListResultDO.class),
    // 通过退换货id获取订单详情
    REGC_GET_DETAIL_BY_RETURN_GOODS_ID("/tmsReturnGoods/agentREGoodsDetail",REGoodsCheckDetailResultDO.class, 0),
    // 确认退货入库
    REGC_CONFIRM_CHECK("/tmsReturnGoods/checkTmsReturnGoods",CommonResultDO.class),
    // 获取打印用数据
    REGC_GET_SERVER_REGOODS_CHECK_TAG_DATA("/tmsReturnGoods/rePrintAgentReturnCode",REGoodsCheckTagDataResultDO.class),
    // 获取订单退换货组织
    REGC_ORG_LIST("/tmsReturnGoods/orgList",REGoodsCheckOrgListResultDO.class),
    // 获取异常上报理由列表
    REGC_GET_EXCEPTION_REASON_LIST("/tmsReturnGoods/initExceptionFeedBack",REGoodsCheckExceptionReportReasonListResultDO.class, 0),
    // 确认异常反馈(上报异常)
    REGC_CONFIRM_REPORT_EXCEPTION("/tmsReturnGoods/submitExceptionFeedBack",CommonResultDO.class),
    // 退换货 订单负责列表
    REGC_ORDER_LIST("/tmsReturnGoods/tmsReturnGoodsList",REGoodsCheckOrgListResultDO.class),
    // check 订单负责数量
    REGC_CHECK_NUM("/tmsReturnGoods/countStatusNum",ServerREGoodsCheckNum.class, 0),
    // 根据退换货id获取退换货物品详情
    REGE_GET_PARTS_ITEMS_BY_ORDER_ID("/agentDeliverRefactor/queryPage",PartsItemResultDO.class),
    // 扫描物流单获取退换货物品详情
    REGE_GET_PARTS_ITEM_BY_TMSDETAIL_ID("/agentDeliverRefactor/queryDeliverPartsByCode",PartsItemResultDO.class),
    // 扫描揽件列表获取退换货物品详情(接口参数为id)
    REGE_GET_PARTS_ITEM_BY_COLLECTION_ID("/tms/collection/scanCollection",CollectPackageItemResultDO.class, 0),
    // 退换货提交寄出
    REGE_SEND_SUBMIT("/agentDeliverRefactor/agentDeliver",CommonResultDO.class),
    // 获取批量寄件物流单
    REGE_GET_BATCH_EXPRESS_BILL_TAG_DATA("/agentDeliverRefactor/printBatchNo",BatchExpressBillTagResultDO.class, 0),
    // 物流公司
    REGE_EXPRESS_INFO("/agentDeliverRefactor/expressInfo",ExpressCompanyInfoResultDO.class, 0),
    // 数量
    REGE_EXPRESS_NUM("/agentDeliverRefactor/countStatusNum",ServerREGoodsCheckNum.class, 0),
    //自提v2 通过提货码获取包裹列表
    SELF_PICK_GET_PACKAGE_LIST_BY_PICK_CODE("/selfPick/queryPackageListByPickCode",SelfPickPackageListResultDO.class),
    // 待揽件列表
    SELF_PICK_DistributionNeedPickPackage("/selfPick/queryDistributionNeedPickPackage",DistributionNeedPickPackageResultDO.class),
    // 寄件人查询待揽件数量
    SELF_PICK_queryPendingPickPackageNum("/selfPick/queryPendingPickPackageNum",PendingPickPackageNumResultDO.class),
    // 包裹详情
    SP_QUERY_PACKAGE_DETAIL("/selfPick/queryPackageDetail",SelfPickPackageDetailResultDO.class),
    //　确认自提
    SP_CONFIRM_SELF_PICK("/selfPick/confirmPick",CommonResultDO.class),


    // 揽件(根据ReturnCode)
    REGOODS_COLLECT_PACKAGE_SCAN("/tms/collection/scanReturnCode",ScanCollectResultDO.class, 0),
    // 根据退换货码获取揽件详情
    REGOODS_COLLECT_PACKAGE_SEARCH_NO("/tms/collection/queryByReturnCode",SearchCollectResultDO.class, 0),
    // 确认揽件
    REGOODS_COLLECT_PACKAGE_CONFIRM("/tms/collection/confirm",ConfirmCollectPackageResultDO.class),
    // 获取打印数据
    REGOODS_COLLECT_PACKAGE_PRINT("/tms/collection/printCollection",RequestPrintResultDO.class, 0),
    // 获取待揽件列表
    REGOODS_COLLECT_PACKAGE_WAIT_COLLECT_LIST("/tms/collection/queryWaitCollection",WaitCollectListResultDO.class),
    // 获取已揽件列表
    REGOODS_COLLECT_PACKAGE_ALREADY_COLLECTED_LIST("/tms/collection/queryCollection",AlreadyCollectedListResultDO.class),
    // 取消揽件
    REGOODS_COLLECT_PACKAGE_UNCOLLECT("/tms/collection/cancelCollection",CommonResultDO.class, 0),
    // 获取揽件详情
    REGOODS_COLLECT_PACKAGE_DETAIL("/tms/collection/queryCollectionDetails",CollectPackageDetailResultDO.class, 0),


    // 进展反馈列表
    FP_GET_LIST("/responsibility/responsibilityList",FeedbackProgressResultDO.class),

    // 获取未读通知数量
    NOTIFY_GET_UNREAD_NOTIFY_NUM("/messagePublish/newMessages",CommonResultDO.class, 0),
    // 获取通知列表
    NOTIFY_GET_LIST("/messagePublish/list",NotifyListResultDO.class),
    //通知帮助文档前缀
    NOTIFY_DETAIL_URL("/#/mobileView?id=",CommonResultDO.class, 0),
    //提交意见
    NOTIFY_COMMIT_COMMENTS("/messagePublish/leftWord",CommonResultDO.class),
    // 获取通知详情
    NOTIFY_GET_DETAIL("/messagePublish/view",NotifyDetailResultDO.class, 0),

    // 民营渠道列表
    EOC_CHECK_LIST("/socialTms/list",ExternalOrderCheckListResultDO.class, 0),
    // 民营渠道 确认核单
    EOC_CONFIRM_CHECK("/socialTms/handle",CommonResultDO.class),
    /**
     * Only the path and result class are given here, so the method stays at the field default of
     * 1, while the pay-status entry on the next line passes 0. Its complete URL is HOST followed
     * by "/socialTms/pay.do". OD_PAY further down maps to the same OrderPayQRCodeResultDO class
     * through a different path, so one result class can serve several constants.
     */
    EODP_GET_PAY_QRCODE("/socialTms/pay",OrderPayQRCodeResultDO.class),
    /**
     * Passes 0 explicitly, so getMethod() returns 0 here, unlike EODP_GET_PAY_QRCODE just above,
     * whose method stays at 1.
     */
    EODP_GET_PAY_STATUS("/socialTms/payCheck",CommonResultDO.class,0),
    /**
     * The error-report constants follow the same scheme as the rest. This one passes 0 and maps
     * its response to the generic CommonResultDO, so its URL is HOST plus
     * "/mistakeReporting/scanTms.do".
     */
    ER_CHECK_PACKAGE_INFO("/mistakeReporting/scanTms",CommonResultDO.class, 0),
    /**
     * The method stays at the default of 1, and the response is read into CommonResultDO like most
     * confirm and submit actions in this enum.
     */
    ER_CONFIRM_REPORT("/mistakeReporting/doMistakeReporting",CommonResultDO.class),
    /**
     * Unlike the two entries before it, this one maps to a dedicated list result class,
     * ErrorSearchListResultDO. The method stays at 1.
     */
    ER_GET_LIST("/mistakeReporting/queryMistakeReporting",ErrorSearchListResultDO.class),
    //扫描ERP包裹进行转换，获取TTX包裹
    TRANSLATE_ERP_PACKAGE_CODE("/logisticsPacked/queryERPPackageId",CommonResultDO.class, 0),
    //　图片上传
    UPLOAD_IMAGE("/upload/picture",CommonUploadImageResultDO.class),

    //　tms 已校验列表
    TMS_ORDER_CHECK_findCheckedList("/carrierCheck/findCheckedList", PasiveCheckPackageResultDO.class, 0),

    // 登记异常
    ORDER_CHECK_REGIST_EXCEPTION("/register/exception/submit",CommonResultDO.class),
    // 订单核对已核对详情
    ORDER_CHECK_GET_ALREADY_CHEKED_DETAIL("/carrierCheck/queryPackageInfo",OrderCheckAlreadyCheckedDetailResultDO.class, 0),


    // 常用发货地址
    CO_GET_HISTORY_ADDRESS("/app/address/list", ChooseHistoryAddressResultDO.class, 0),
    // 获取所有发货地址
    CO_GET_ALL_RECEIVE_LIST("/region/find/allAddress", AllReceiveAddressResultDO.class, 0),
    // 省、市、区、镇列表
    CO_GET_PROVINCE_LIST("/region/find/allProvince",ProvinceResultDO.class, 0),
    /**
     * The region lookups share method 0 and differ only in path and result class, so each depends
     * on the default getCompleteUrl and gets ".do" appended, e.g. HOST +
     * "/region/find/cityByProvince.do".
     */
    CO_GET_CITY_LIST("/region/find/cityByProvince", CityResultDO.class, 0),
    /**
     * The constant is named AREA, but its path is "countyByCity" and it returns AreaResultDO; the
     * name and the path segment differ, so searching by either one finds only one side.
     */
    CO_GET_AREA_LIST("/region/find/countyByCity", AreaResultDO.class, 0),
    /**
     * The last of the region lookups, with method 0 and a ".do" suffix from the default
     * getCompleteUrl, like the city and area entries above.
     */
    CO_GET_TOWN_LIST("/region/find/townByCounty", TownResultDO.class, 0),
    // 创建新地址
    CO_CREATE_ADDRESS("/app/address", CreateAddressResultDO.class),
    // 收货地址
    CO_GET_RECEIVE_ADDRESS("/region/find/queryReverseAddr", CreateAddressResultDO.class, 0),
    // 获取银行列表
    CO_GET_BANK_LIST("/zd/enums/value", BankResultDO.class),
    // 确认下单
    CO_CONFIRM_CREATE_ORDER("/app/transportOrder/create", CommonResultDO.class),
    // 订单详情，地址不带 .do 后缀
    OD_GET_DETAIL("/app/transportOrder/details", OrderDetailResultDO.class, 0) {

        // The constant-specific body makes OD_GET_DETAIL an anonymous subclass of SpApiInfo, so
        // its getClass() is not SpApiInfo.class, though getDeclaringClass() and switch statements
        // still treat it as a normal constant. Only this method is replaced; getMethod and the
        // other accessors are inherited.
        @Override
        public String getCompleteUrl() {
            // Goes through getApiUrl() rather than the apiUrl field, because the private field is
            // not inherited by the constant body. This also picks up any path set through
            // setApiUrl. With the declared path the result is HOST +
            // "/app/transportOrder/details", with no ".do", whereas the default method would
            // append one.
            return Api.HOST + getApiUrl();
        }
    },
    /**
     * Takes the two-argument constructor, so the method is 1 and the URL is HOST +
     * "/app/transportOrder/list.do". The neighbouring detail entry drops that suffix.
     */
    OS_GET_LIST("/app/transportOrder/list", OrderSearchResultDO.class),
    /**
     * Passes 0 as the method. It has no class body, so getCompleteUrl appends ".do" to
     * "/app/transportOrder/packageQuery".
     */
    OD_GET_PACKAGE_BY_ORDER_NO("/app/transportOrder/packageQuery", OrderTrackPackageResultDO.class, 0),
    /**
     * Method 1 by default. It shares OrderPayQRCodeResultDO with EODP_GET_PAY_QRCODE, but its path
     * is under "/zd/pay".
     */
    OD_PAY("/zd/pay/createQrcode", OrderPayQRCodeResultDO.class),
    /**
     * The braces give this constant its own anonymous subclass, but nothing is overridden, so
     * getCompleteUrl still behaves as the default and yields HOST + "/zd/pay/queryPayResult.do".
     * The method stays at 1.
     */
    OD_GET_PAY_STATUS("/zd/pay/queryPayResult", OrderPayStatusResultDO.class) {

    },
    // 获取预约单列表
    PO_GET_LIST("/app/reservation/list", PreOrderListResultDO.class, 0),
    // 获取预约单详情
    PO_GET_DETAIL("/app/reservation/detail",PreOrderDetailResultDO.class, 0);

    /**
     * The field initializer runs before each constructor body. The two-argument constructor
     * therefore leaves the value at 1, and the three-argument constructor overwrites it with the
     * value passed in. Every constant shown either omits the argument or passes 0.
     */
    private int method = 1;

    /**
     * Relative path starting with a slash.
     * It can be replaced at run time through setApiUrl.
     */
    private String apiUrl;
    /**
     * Declared as Object, but every constant shown passes a Class literal, so callers that need
     * the type must cast what getDataObject() returns.
     */
    private Object dataObject;

    /**
     * Used by constants that give only a path and a result class; method is not touched, so it
     * keeps the initializer value of 1. Enum constructors are implicitly private, so only the
     * constant list can call it.
     */
    SpApiInfo(String apiUrl, Object dataObject) {
        // Stores the path exactly as written. No ".do" suffix or host is added here;
        // getCompleteUrl joins those on each call.
        this.apiUrl = apiUrl;
        // The reference is stored without any check. A null value here would be returned unchanged
        // by getDataObject().
        this.dataObject = dataObject;
    }

    /**
     * Used by constants that pass an explicit method value; the value is stored without checking,
     * so any int is accepted.
     */
    SpApiInfo(String apiUrl, Object dataObject, int method) {
        this.apiUrl = apiUrl;
        this.dataObject = dataObject;
        // This assignment runs after the field initializer, so the explicit argument, 0 in every
        // shown constant, replaces the default of 1.
        this.method = method;
    }

    /**
     * Returns the flag set at construction: 1 for constants built with two arguments, or the third
     * argument otherwise. It cannot change at run time, because no setter exists for it.
     */
    public int getMethod() {
        return method;
    }

    /**
     * Builds the address fresh on each call, so a change to Api.HOST or to the path through
     * setApiUrl takes effect on the next call. For SP_LOGIN, "/user/login" becomes HOST +
     * "/user/login.do". Constants with their own body may override this, as OD_GET_DETAIL does.
     */
    public String getCompleteUrl() {
        // The path is expected to start with a slash, because no separator is inserted between the
        // host and the path. A null path would appear as the text "null" here, because Java string
        // concatenation turns null into "null".
        return Api.HOST + apiUrl + ".do";
    }

    /**
     * Returns the current relative path with no host and no suffix. It reflects any earlier
     * setApiUrl call, and the OD_GET_DETAIL override builds its URL from it.
     */
    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * Replaces the path on the shared constant for the rest of the process, so every later caller
     * of that constant sees it, including callers of getCompleteUrl and the OD_GET_DETAIL
     * override. Setting it back requires another call with the old path.
     */
    public void setApiUrl(String apiUrl) {
        // The assignment has no null check and no synchronization. A value written on one thread
        // is not guaranteed to be seen at once by another, because the field is not volatile.
        this.apiUrl = apiUrl;

    }

    /**
     * Returns the stored result descriptor unchanged, which for the constants shown is the Class
     * literal passed to the constructor.
     */
    public Object getDataObject() {
        // No copy or cast is made, so a caller gets the same Class object for every call on the
        // same constant.
        return dataObject;
    }

}
