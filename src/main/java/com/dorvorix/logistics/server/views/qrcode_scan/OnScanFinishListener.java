/*
 * Callback that receives the result of a scan as one string.
 */
package com.dorvorix.logistics.server.views.qrcode_scan;

public interface OnScanFinishListener {

    void onScanResult(String result);
}
