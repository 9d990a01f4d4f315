/*
 * Holds the integer codes that the reverse-order screens use for order types, address types,
 * collection states, payment states, payment methods, screen request codes and pre-order states.
 * It also has lookups that turn those codes into Chinese display labels. The PaymentType enum
 * pairs each payment method id with its label, and getPayTypeDesc and both enum lookups map ids 1
 * to 3 onto those same three constants, so each label is written once. Two list constants hold
 * labels in a fixed order for pickers.
 */
package com.dorvorix.logistics.server.ui_reverse_order;

import java.util.ArrayList;
import java.util.Arrays;

public class Const {

    public static final int ORDER_TYPE_TRANSFER_ORDER = 1;  //调货管理 运单
    public static final int ORDER_TYPE_FERRY_ORDER = 2;  //摆渡管理 运单

    /**
     * 地址类型
     */
    public static final int ADDRESS_TYPE_SENDER = 1;    //寄件人地址
    public static final int ADDRESS_TYPE_RECEIVER = 2;  //收件人地址

    /**
     * 收款状态：0 未收款；1 已收款；2 现付已收款；3 到付已收款
     */
    public static final int PAYMENT_FINISH_TYPE_UNCOLLECT = 0;  //未收款
    /**
     * Only codes 0 and 1 have constants here; codes 2 and 3 from the comment above appear only as
     * numbers in getGatheringStatusDesc.
     */
    public static final int PAYMENT_FINISH_TYPE_ALREADY_COLLECT = 1; //已收款

    /**
     * 支付状态 1:下单成功，2：预支付成功(未支付)，3：支付中，4：支付成功，5：预支付失败(已取消)
     */
    public static final int PAY_STATUS_PAY_ORDER_CREATED = 1;//下单成功,还没有支付
    public static final int PAY_STATUS_PREPAY_SUCCESS = 2;  //预支付成功
    public static final int PAY_STATUS_PAYING = 3;          //支付中
    /**
     * OrderPayActivity compares each polled status with this value, and only this value makes it
     * report success and close.
     */
    public static final int PAY_STATUS_PAY_SUCCESS = 4;     //支付成功
    public static final int PAY_STATUS_PREPAY_FAIL = 5;     //预支付失败(已取消)

    /**
     * 支付方式
     */
    public static final int PAYMENT_TYPE_PAY_RIGHT_NOW = 1; //现付
    public static final int PAYMENT_TYPE_ARRIVE_PAY = 2;    //到付
    public static final int PAYMENT_TYPE_SHARE_PAY = 3;     //分摊

    /**
     * The same code comes back with the result of the started screen, so the two values must
     * differ for the caller to tell the sender list from the receiver list.
     */
    public static final int REQUEST_CODE_SENDER = 55;   //启动 发货人列表 页面
    public static final int REQUEST_CODE_RECEIVER = 56; //启动 收货人列表 页面

    public enum PaymentType{

        PAY_RIGHT_NOW(1,"现付"),    //现付
        ARRIVE_PAY(2,"到付"),       //到付
        SHARE_PAY(3,"分摊");        //分摊

        /**
         * id is the numeric method code and matches the PAYMENT_TYPE_* constants above; desc is
         * the label shown to the user.
         */
        private int id;
        private String desc;

        PaymentType(int id,String desc){
            this.id = id;
            this.desc = desc;
        }

        public int getId(){
            return id;
        }

        public String getDesc(){
            return desc;
        }

        /**
         * Scans every value in declaration order; an id with no match, such as 4, returns an empty
         * string.
         */
        public static String getPaymentDescByType(int type){
            PaymentType[] values = PaymentType.values();
            for(int i=0;i<values.length;i++){
                if(values[i].getId() == type)
                    return values[i].getDesc();
            }
            return "";
        }

        /**
         * An unknown code falls back to PAY_RIGHT_NOW instead of signalling a miss, so both 0 and
         * 7 yield PAY_RIGHT_NOW.
         */
        public static PaymentType getPaymentType(int paymentType) {
            PaymentType result = PaymentType.PAY_RIGHT_NOW;
            switch (paymentType){
                case 1:
                    result = PaymentType.PAY_RIGHT_NOW;
                    break;
                case 2:
                    result = PaymentType.ARRIVE_PAY;
                    break;
                case 3:
                    result = PaymentType.SHARE_PAY;
                    break;
            }

            return result;
        }
    }

    /**
     * Gives the same mapping as getPaymentDescByType, written as one case per id; any other code
     * leaves the empty default.
     */
    public static String getPayTypeDesc(int payType) {
        String payTypeDesc = "";
        switch (payType){
            case 1:
                payTypeDesc = PaymentType.PAY_RIGHT_NOW.getDesc();
                break;
            case 2:
                payTypeDesc = PaymentType.ARRIVE_PAY.getDesc();
                break;
            case 3:
                payTypeDesc = PaymentType.SHARE_PAY.getDesc();
                break;
        }

        return payTypeDesc;
    }

    public static String getGatheringStatusDesc(int gatheringStatus) {
        // The default is the uncollected label, so a code outside 0 to 3, such as -1, reads as
        // uncollected rather than blank.
        String desc = "未收款";
        switch (gatheringStatus){
            case 0:
                desc = "未收款";
                break;
            case 1:
                desc = "已收款";
                break;
            case 2:
                desc = "现付已收款";
                break;
            case 3:
                desc = "到付已收款";
                break;
        }

        return desc;
    }

    public static String getStateDesc(int state){
        String desc = "";
        // The codes step by 10 and match the PRE_ORDER_TYPE_* constants below; 99 and any other
        // value leave the empty default.
        switch (state){
            case 0:
                desc = "已开单";
                break;
            case 10:
                desc = "运输中";
                break;
            case 20:
                desc = "已验收";
                break;
            case 30:
                desc = "已配送";
                break;
            case 40:
                desc = "已取消";
                break;
            case 50:
                desc = "未收款";
                break;
        }

        return desc;
    }

    /**
     * for 物流预约单的状态
     */
    public static final int PRE_ORDER_TYPE_CREATED_ORDER = 0; //系统建单(已开单)
    public static final int PRE_ORDER_TYPE_DISPATCHING = 10;  //预约单已起运
    public static final int PRE_ORDER_TYPE_CHECKED = 20;      //预约单已验收
    public static final int PRE_ORDER_TYPE_DISPATCHED = 30;   //预约单已配送
    public static final int PRE_ORDER_TYPE_CANCELED = 40;     //预约单已取消
    public static final int PRE_ORDER_TYPE_UNPAY = 50;        //预约单未收款
    /**
     * 99 selects the full list rather than naming a real state, so getStateDesc has no label for
     * it.
     */
    public static final int PRE_ORDER_TYPE_ALL = 99;         //全部列表 的固定值是99。

    /**
     * Built once when the class loads, from the enum labels in id order, so picker position i
     * holds the label for payment id i + 1.
     */
    public static final ArrayList<String> PAYMENT_TYPE_LIST = new ArrayList<>(Arrays.asList(
            PaymentType.PAY_RIGHT_NOW.getDesc(),
            PaymentType.ARRIVE_PAY.getDesc(),
            PaymentType.SHARE_PAY.getDesc()));

    /**
     * Only labels are stored here, so a caller must map the selected index to a meaning itself.
     */
    public static final ArrayList<String> DISPATCH_TYPE_LIST = new ArrayList<>(Arrays.asList(
            "自提",
            "送货上门" ));

}
