/*
 * Shows short toasts through the application context and silently skips a null context or message;
 * the one-argument form uses the app's global context.
 */
package com.dorvorix.logistics.server.util;

import android.content.Context;
import android.widget.Toast;

import com.dorvorix.logistics.server.MyApplication;

/**
 * Toast提示：不带Context时使用Application
 */
public class ToastUtils {

    public static void show(String msg) {
        show(MyApplication.getAppContext(), msg);
    }

    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
