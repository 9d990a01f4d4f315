/*
 * Carries two integer entrucking totals, one per label in the comment below, each 0 until its
 * setter is called; accessors only store and return them.
 */
package com.dorvorix.logistics.server.mvvm.common.data.model.response;

public class PackingOrderTotalCount {

    /**
     * totalWaitEntrucking     --待装车
     * totalAlreadyEntrucking  --已装车
     */

    private int totalWaitEntrucking;
    /**
     * Not checked against totalWaitEntrucking, and neither value is checked for being negative.
     */
    private int totalAlreadyEntrucking;

    public int getTotalWaitEntrucking() {
        return totalWaitEntrucking;
    }

    public void setTotalWaitEntrucking(int totalWaitEntrucking) {
        this.totalWaitEntrucking = totalWaitEntrucking;
    }

    public int getTotalAlreadyEntrucking() {
        return totalAlreadyEntrucking;
    }

    public void setTotalAlreadyEntrucking(int totalAlreadyEntrucking) {
        this.totalAlreadyEntrucking = totalAlreadyEntrucking;
    }
}
