/*
 * Shared constant values for the app: Bundle keys, page modes, request codes, result codes, check
 * statuses and results, upload image types, payment channels, delivery statuses, a permission list
 * and an app id. Screens exchange data and results through these values, so both sides of an
 * exchange must use the same constant.
 */
package com.dorvorix.logistics.server.common;

import android.Manifest;

/**
 * 常量类
 */
public class Constants {

    /**
     * Keys for values put into and read from Bundles; the string text is what gets stored, so two
     * keys with the same text address the same entry.
     */
    public static final String BUNDLE_KEY_CODE = "code";
    public static final String BUNDLE_KEY_DATA = "data";
    public static final String BUNDLE_KEY_ITEM = "item";
    public static final String BUNDLE_KEY_TYPE = "type";
    public static final String BUNDLE_KEY_ID = "id";
    public static final String BUNDLE_KEY_STRING = "string";
    public static final String BUNDLE_KEY_NUMBER = "number";
    public static final String BUNDLE_KEY_BIZ_TYPE = "biz_type";
    public static final String BUNDLE_KEY_VIEW_TYPE = "view_type";
    public static final String BUNDLE_KEY_FROM_PAGE = "from_page";
    public static final String BUNDLE_KEY_NO = "no";
    public static final String BUNDLE_KEY_COLLECT_ID = "collect_id";
    public static final String BUNDLE_KEY_BACK_TAG = "back_tag";
    public static final String BUNDLE_KEY_SEARCH_TYPE = "search_type";

    public static final String BUNDLE_KEY_ORDER_CHECK_DO = "order_check_do";

    public static final String BUNDLE_KEY_ORDER_CHECK_DO_BY_ORDER_ID = "order_check_scan_do_by_order_id";
    public static final String BUNDLE_KEY_ORDER_CHECK_SCAN_DO = "order_check_scan_do";
    public static final String BUNDLE_KEY_ORDER_ID = "order_id";
    public static final String BUNDLE_KEY_ORDER_NO = "order_no";
    public static final String BUNDLE_KEY_PACKAGE_ID = "package_id";

    public static final String BUNDLE_KEY_SELF_PICK_PACKAGE_LIST_REQUEST_DO = "self_pick_package_list_request_do";

    public static final String BUNDLE_KEY_SELF_PICK_PACKAGE_LIST_RESULT_DO = "self_pick_package_list_result_do";
    public static final String BUNDLE_KEY_SELF_PICK_ORG_ID = "self_pick_org_id";
    public static final String BUNDLE_KEY_ORDER_DETAIL_MODEL = "order_detail_model";
    public static final String BUNDLE_KEY_ORDER_DETAIL_ID = "order_detail_id";
    public static final String BUNDLE_KEY_TMS_ORDER_CHECK_PACKAGE_NOS = "package_nos";
    /**
     * Same text "position" as RESULT_BUNDLE_KEY_POSITION below, so both keys address one Bundle
     * entry.
     */
    public static final String BUNDLE_KEY_SCAN_ORDER_DETAIL_MODEL_POSITION = "position";
    public static final String BUNDLE_KEY_APPLY_EXCHANGE_GOODS_PART_DETAIL = "apply_exchange_goods_part_detail";
    public static final String BUNDLE_KEY_APPLY_EXCHANGE_GOODS_NUM = "apply_exchange_goods_num";
    public static final String BUNDLE_KEY_PDO_SHIP_CODE_DO = "ship_code";

    public static final int BUNDLE_VALUE_FROM_ORDER_TO_CHECK_LIST = 1;

    public static final String TYPE_PAGE_MODE = "page_mode";
    /**
     * The PAGE_MODE_ values run 0 to 3 and are all distinct, so they can be used as switch cases.
     */
    public static final int PAGE_MODE_TO_CHECK = 0;
    public static final int PAGE_MODE_FINISH_CHECK = 1;
    public static final int PAGE_MODE_SCAN_TO_CHECK = 2;
    public static final int PAGE_MODE_SEARCH_RESULT = 3;

    /**
     * PARAM_ constants are small sequential ints, and the two groups overlap at 0 and 1, so a
     * value only has meaning together with the group it came from.
     */
    public static final int PARAM_TO_CHECK = 0;
    public static final int PARAM_IS_CHECK = 1;

    public static final int PARAM_ORDER_CHECK_TTX = 0;
    public static final int PARAM_ORDER_CHECK_PASSIVE = 1;
    public static final int PARAM_ORDER_NO = 2;
    public static final int PARAM_PACKAGE_NO = 3;
    public static final int PARAM_ID = 4;
    public static final int PARAM_OTHER = 5;


    /**
     * Request codes for screens started for a result; a returned request code is matched against
     * the constant the caller used.
     */
    public static final int REQUEST_ANY = 16;
    public static final int REQUEST_SCAN_CODE = 17;
    public static final int REQUEST_LIST = 18;
    public static final int REQUEST_SCAN_DETAIL = 18;
    public static final int REQUEST_DETAIL = 19;
    public static final int REQUEST_NEW = 20;
    public static final int REQUEST_PAY = 21;


    /**
     * The hex request codes are grouped by high byte: 0x01xx for sorting organisation orders,
     * 0x02xx for return order inspection and 0x03xx for order inspection, e.g. 0x0301 = 769.
     */
    public static final int REQUEST_ORDER_CHECK_PACKAGE_LIST = 0x0301;
    /**
     * 积极签收使用
     */
    public static final int REQUEST_ORDER_CHECK_ACTIVE_CHECK_PACKAGE_LIST = 0x0303;
    /**
     * 开包验货详情
     */
    public static final int REQUEST_ORDER_CHECK_DETAIL = 0x0302;



    /**
     * 退货单验货
     */
    public static final int REQUEST_REGOODS_CHECK_ORDER_LIST = 0x0201;
    public static final int REQUEST_REGOODS_CHECK_ORDER_DETAIL = 0x0202;

    /**
     * 分拣机构订单申请换货
     */
    public static final int REQUEST_DISPATCH_APPLKY_EXCHANGE = 0x0101;

    /**
     * 分拣机构订单列表
     */
    public static final int REQUEST_DISPATCH_ORG_PACKAGE_LIST = 0x0102;

    /**
     * 分拣扫描验货界面 -> 机构订单验货结果列表
     */
    public static final int REQUEST_DISPATCHV2_CHECK_DISPATCH_PACKAGE_LIST = 0x0103;


    /**
     * Result codes of this app, distinct from Android's Activity.RESULT_OK (-1) and
     * RESULT_CANCELED (0), so a result compared with the Activity constants will not match these.
     */
    public static final int RESULT_OK = 990;
    public static final int RESULT_FAIL = -991;
    public static final int RESULT_CANCELED = -992;
    public static final int RESULT_NOTHING = -993;

    /**
     * Check statuses: -1 marks view-only, and the other values rise from 100 to 299.
     */
    public static final int REGC_CHECK_STATUS_ONLY_VIEW = -1;
    public static final int REGC_CHECK_STATUS_NOT_YET = 100;
    public static final int REGC_CHECK_STATUS_ALREADY = 200;
    public static final int REGC_CHECK_STATUS_EXPRESSED = 250;
    public static final int REGC_CHECK_STATUS_CLOSED = 299;

    /**
     * These results reuse 200 and 299, the same numbers as REGC_CHECK_STATUS_ALREADY and
     * REGC_CHECK_STATUS_CLOSED, so a bare int does not tell which group it belongs to.
     */
    public static final int REGC_CHECK_RESULT_PASS = 200;
    public static final int REGC_CHECK_RESULT_NOT_PASS = 299;


    public static final String RESULT_BUNDLE_KEY_IS_CHECKED = "is_check";
    public static final String RESULT_BUNDLE_KEY_POSITION = "position";

    /**
     * Image type numbers for uploads; all five values in the two groups differ, so one type cannot
     * be mistaken for another.
     */
    public static final int UPLOAD_IMAGE_TYPE_ERROR_REPORT = 700;
    public static final int UPLOAD_IMAGE_TYPE_ORDER_CHECK_EXCEPTION_REGISTER = 600;
    public static final int UPLOAD_IMAGE_TYPE_APPLY_EXCHANGE_GOODS = 350;

    public static final int UPLOAD_IMAGE_TYPE_SERVER_REGOODS_CHECK = 100;
    public static final int UPLOAD_IMAGE_TYPE_SERVER_REGOODS_EXPRESS = 150;

    /**
     * 支付方式
     */
    public static final int PAY_CHANNEL_WECHAT_APP = 12;     // 微信app支付
    public static final int PAY_CHANNEL_WECHAT = 18;     // 微信支付
    public static final int PAY_CHANNEL_ALIPAY = 20;     // 支付宝支付

    /**
     * 分拣扫码发货 订单管理 快递面单
     */
    // delivery_status 发货状态（0.还未到发货时间；1.已发货；2.遗漏件）
    public static final int OD_DELIVERY_STATUS_NOT_YET = 0;     // 还未到发货时间
    public static final int OD_DELIVERY_STATUS_ALREADY = 1;     // 已发货
    public static final int OD_DELIVERY_STATUS_MISS = 2;     // 遗漏件

    // belong 是否为自提区商品
    public static final int OD_BELONG_SELF = 1;

    // queryType 查询类型
    public static final int OD_DETAIL_QUERY_TYPE_CHECK_ID = 0;
    public static final int OD_DETAIL_QUERY_TYPE_CODE = 1;

    // 状态
    public static final int STATUS_NORMAL = 0;  // 正常
    public static final int STATUS_EXCEPTION = 1;  // 异常

    // ALL REQUEST PERMISSIONS
    public static final String[] ALL_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //APPid
    public static String WECHAT_APP_ID = "";

}
