/*
 * Turns numeric status codes from the server into Chinese display labels. Each method is a switch
 * that returns "" for any code it does not list, so an unknown code shows as blank text rather
 * than throwing. The agree-status lookup picks the return-goods or exchange-goods table according
 * to the goods type.
 */
package com.dorvorix.logistics.server.config;

public class ServerDataTranslator {
    /**
     * Covers codes -1 through 8; any other value returns "".
     */
    public static String REGoodGetStatusName(int status) {
        String ret;
        switch (status) {
        case 0:
            ret = "待客服审核";
            break;
        case 1:
            ret = "待服务商验收";
            break;
        case 2:
            ret = "服务商部分验收";
            break;
        case 3:
            ret = "服务商全部验收";
            break;
        case 4:
            ret = "服务商部分发货";
            break;
        case 5:
            ret = "服务商全部发货";
            break;
        case 6:
            ret = "巴图鲁物流部分验收";
            break;
        case 7:
            ret = "巴图鲁物流全部验收";
            break;
        case 8:
            ret = "客服审核不通过";
            break;
        case -1:
            ret = "服务商不参与退款";
            break;
        default:
            ret = "";
            break;
        }
        return ret;
    }

    /**
     * Only 1 and 2 have labels; 0 and all other codes return "".
     */
    public static String ReturnGoodsGetPackageStatusName(int status) {
        String ret;
        switch (status) {
        case 1:
            ret = "无包装";
            break;
        case 2:
            ret = "有包装";
            break;
        default:
            ret = "";
            break;
        }
        return ret;
    }

    public static String ReturnGoodsGetMarkStatusName(int status) {
        String ret;
        switch (status) {
        case 1:
            ret = "标识完好";
            break;
        case 2:
            ret = "标识缺损";
            break;
        default:
            ret = "";
            break;
        }
        return ret;
    }

    /**
     * This is the return-goods table that REGoodsGetAgreeStatusName uses for type 1; it is also
     * public and can be called directly.
     */
    public static String ReturnGoodsGetAgreeStatusName(int status) {
        String ret;
        switch (status) {
        case 0:
            ret = "待验收";
            break;
        case 1:
            ret = "同意";
            break;
        case 2:
            ret = "不同意";
            break;
        default:
            ret = "";
            break;
        }
        return ret;
    }

    public static String ReturnGoodsGetInstallStatusName(int status) {
        String ret;
        switch (status) {
        case 1:
            ret = "未安装";
            break;
        case 2:
            ret = "已安装";
            break;
        default:
            ret = "";
            break;
        }
        return ret;
    }

    public static String REGoodsGetValidateStatusName(int status) {
        String ret;
        switch (status) {
        case 0:
            ret = "未处理";
            break;
        case 1:
            ret = "验收不通过";
            break;
        case 2:
            ret = "验收通过";
            break;
        default:
            ret = "";
            break;
        }
        return ret;
    }

    /**
     * Type 1 selects the return table and type 2 the exchange table, while any other type gives ""
     * whatever the status. For example, status 0 gives "待验收" with type 1 and "未审核" with type 2.
     */
    public static String REGoodsGetAgreeStatusName(int status, int type) {
        String ret = "";
        switch (type) {
        case 1:
            // 退货
            ret = ReturnGoodsGetAgreeStatusName(status);
            break;
        case 2:
            // 换货
            ret = ExchangeGoodsGetAgreeStatusName(status);
            break;
        }
        return ret;
    }

    /**
     * Private, so it is reached only through REGoodsGetAgreeStatusName. It differs from the return
     * table only in the label for 0.
     */
    private static String ExchangeGoodsGetAgreeStatusName(int status) {
        String ret;
        switch (status) {
        case 0:
            ret = "未审核";
            break;
        case 1:
            ret = "同意";
            break;
        case 2:
            ret = "不同意";
            break;
        default:
            ret = "";
            break;
        }

        return ret;
    }

    /**
     * -1 and 0 fall through to the same label, while codes below -1 or above 4 give "".
     */
    public static String OrderCheckGetDeliverStatusName(int checkStatus) {
        String ret = "";
        switch (checkStatus) {
        case -1:
        case 0:
            ret = "未验收";
            break;

        case 1:
            ret = "已验收";
            break;
        case 2:
            ret = "已配送";
            break;
        case 3:
            ret = "未收到货";
            break;
        case 4:
            ret = "破损";
            break;
        }
        return ret;
    }

    /**
     * Only shift codes 1 to 3 have labels; anything else returns "".
     */
    public static String OrderCheckGetClassesName(int classes) {
        String ret = "";
        switch (classes) {
        case 1:
            ret = "早班";
            break;
        case 2:
            ret = "中班";
            break;
        case 3:
            ret = "晚班";
            break;
        }
        return ret;
    }
}
