/*
 * Callbacks reporting a generated QR bitmap with its source text, or an error message.
 */
package com.dorvorix.logistics.server.util.qrcode;

import android.graphics.Bitmap;

/**
 * 生成二维码接口
 */
public interface OnGenerateQRCodeListener {
    void onGenerateSuccess(Bitmap bitmap, String qrcodeContent);

    void onGenerateFail(String errorMsg);
}
