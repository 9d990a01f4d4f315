/*
 * Input object that pairs a sender address with a receiver address, both of the
 * ChooseHistoryAddressResultDO.Record type the result classes here share; it has no superclass and
 * makes no checks.
 */
package com.dorvorix.logistics.server.ui_reverse_order.result_do;

//立即预约
public class CreateOrderInputDO {

    /**
     * Both addresses start null and stay null until their setters run.
     */
    private ChooseHistoryAddressResultDO.Record senderAddress;
    private ChooseHistoryAddressResultDO.Record receiverAddress;

    public ChooseHistoryAddressResultDO.Record getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(ChooseHistoryAddressResultDO.Record senderAddress) {
        this.senderAddress = senderAddress;
    }

    public ChooseHistoryAddressResultDO.Record getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(ChooseHistoryAddressResultDO.Record receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
}
