/*
 * Starts a scan by storing the caller's listener in a static field and then launching
 * BridgeActivity with an explicit intent. getListener lets classes in this package read the
 * listener back.
 */
package com.dorvorix.logistics.server.views.qrcode_scan;

import android.app.Activity;
import android.content.Intent;

public class ScanQRCodeUtils {

    /**
     * Holds one listener at a time: each startScanCode call overwrites the last one.
     */
    static OnScanFinishListener mListener;

    static OnScanFinishListener getListener() {
        return mListener;
    }

    protected static void setmListener(OnScanFinishListener mListener) {
        ScanQRCodeUtils.mListener = mListener;
    }

    public static void startScanCode(Activity activity, OnScanFinishListener listener) {
        setmListener(listener);
        Intent intent = new Intent();
        intent.setClass(activity,com.dorvorix.logistics.server.views.qrcode_scan.BridgeActivity.class);
        activity.startActivity(intent);
    }
}
