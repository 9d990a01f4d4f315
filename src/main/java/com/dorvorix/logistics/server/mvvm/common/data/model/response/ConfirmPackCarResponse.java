/*
 * Wraps one PackCarPrintInfo under the field entruckingPrintDTO; the getter returns null until it
 * is set.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

public class ConfirmPackCarResponse {
    private PackCarPrintInfo entruckingPrintDTO;

    public PackCarPrintInfo getEntruckingPrintDTO() {
        return entruckingPrintDTO;
    }

    public void setEntruckingPrintDTO(PackCarPrintInfo entruckingPrintDTO) {
        this.entruckingPrintDTO = entruckingPrintDTO;
    }
}
