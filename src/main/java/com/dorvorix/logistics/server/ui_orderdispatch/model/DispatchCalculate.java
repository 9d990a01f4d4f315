/*
 * Server response wrapping two part counts in its data field: dispatched and pending dispatch.
 */
package com.dorvorix.logistics.server.ui_orderdispatch.model;

import com.dorvorix.logistics.server.model.BaseModleForServer;

public class DispatchCalculate extends BaseModleForServer {
    public Data data;

    public class Data {
        public int dispatchPartsNum;
        public int pendingDispatchPartsNum;
    }
}
