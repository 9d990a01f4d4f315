/*
 * Launches the zxing CaptureActivity as soon as it is created and, when that returns, passes the
 * decoded text to the listener held by ScanQRCodeUtils, then closes.
 */
package com.dorvorix.logistics.server.views.qrcode_scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

/**
 * 扫码中转页：打开扫码界面，把扫到的内容交给ScanQRCodeUtils保存的监听后关闭
 */
public class BridgeActivity extends Activity {
    private static final int REQUEST_CODE_SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, no data, or a null result calls no listener.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            String result = CameraScan.parseScanResult(data);
            OnScanFinishListener listener = ScanQRCodeUtils.getListener();
            if (listener != null && result != null) {
                listener.onScanResult(result);
            }
        }
        // Finishes on every result, including cancel, so this activity never stays open after the
        // scanner closes.
        finish();
    }
}
