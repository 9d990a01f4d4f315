/*
 * Renders a QR code bitmap from a string off the UI thread and hands it, together with that
 * string, to an OnGenerateQRCodeListener on the UI thread.
 */
package com.dorvorix.logistics.server.util.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.king.zxing.util.CodeUtils;

/**
 * 异步生成二维码的类
 */
public class GenerateQRCodeAsyncTask extends AsyncTask<String, Integer, Bitmap> {
    private Activity mActivity;
    private OnGenerateQRCodeListener mGenerateQRCodeListener;
    private String qrcodeContent;

    public GenerateQRCodeAsyncTask(Activity activity, OnGenerateQRCodeListener listener) {
        this.mActivity = activity;
        this.mGenerateQRCodeListener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        if (strings != null && strings.length > 0) {
            // Only the first argument is encoded; it is kept in a field so onPostExecute can
            // return it with the bitmap.
            qrcodeContent = strings[0];
            return CodeUtils.createQRCode(qrcodeContent, 150);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Without both a bitmap and a listener, no callback is made.
        if (bitmap != null && mGenerateQRCodeListener != null) {
            mGenerateQRCodeListener.onGenerateSuccess(bitmap, qrcodeContent);
        }
    }
}
