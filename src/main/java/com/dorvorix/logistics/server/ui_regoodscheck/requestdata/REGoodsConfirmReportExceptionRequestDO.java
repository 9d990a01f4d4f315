/*
 * Carries the data for reporting an exception found while checking a return. It holds the return's
 * ids, the exception type, description and content, and whether to notify the manufacturer by SMS.
 * It also holds the order id and code, the courier number and the part name. Every field is
 * private and reached through a getter and setter that only read or assign it.
 */
package com.dorvorix.logistics.server.ui_regoodscheck.requestdata;

public class REGoodsConfirmReportExceptionRequestDO {

    /**
     *退货单编码
     * '退货单编码'
     */
    private long tmsReturnGoodId;

    /**
     *退货单ID
     * '退货单ID'
     */
    private long returnId;

    /**
     *异常类型
     *
     */
    private int exceptionType;

    /**
     *异常描述
     * '异常描述'
     */
    private String exceptionDescribe;

    /**
     *是否短信通知厂商
     * '是否短信通知厂商'
     */
    private int sendMessage;

    /**
     *订单ID
     * '订单ID'
     */
    private long orderId;

    /**
     *订单编码
     * '订单编码'
     */
    private String orderCode;

    /**
     *快递单号
     * '快递单号'
     */
    private String returnExCode;

    /**
     *配件名称
     * '配件名称'
     */
    private String accessoriesName;

    /**
     *异常具体内容
     * '异常具体内容'
     */
    private String exceptionContent;

    /**
     * No accessor validates its input, and unset String fields read as null while numeric ones
     * read as 0. A field the caller forgets is therefore sent as null or 0.
     */
    public long getTmsReturnGoodId() {
        return tmsReturnGoodId;
    }

    public void setTmsReturnGoodId(long tmsReturnGoodId) {
        this.tmsReturnGoodId = tmsReturnGoodId;
    }

    public long getReturnId() {
        return returnId;
    }

    public void setReturnId(long returnId) {
        this.returnId = returnId;
    }

    /**
     * This class defines no named values for the exception type, so any int is accepted.
     */
    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionDescribe() {
        return exceptionDescribe;
    }

    public void setExceptionDescribe(String exceptionDescribe) {
        this.exceptionDescribe = exceptionDescribe;
    }

    public int getSendMessage() {
        return sendMessage;
    }

    /**
     * sendMessage is an int flag rather than a boolean, so any int is accepted; this class gives
     * no meaning to particular values.
     */
    public void setSendMessage(int sendMessage) {
        this.sendMessage = sendMessage;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getReturnExCode() {
        return returnExCode;
    }

    public void setReturnExCode(String returnExCode) {
        this.returnExCode = returnExCode;
    }

    public String getAccessoriesName() {
        return accessoriesName;
    }

    public void setAccessoriesName(String accessoriesName) {
        this.accessoriesName = accessoriesName;
    }

    public String getExceptionContent() {
        return exceptionContent;
    }

    public void setExceptionContent(String exceptionContent) {
        this.exceptionContent = exceptionContent;
    }
}
