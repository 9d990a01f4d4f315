package com.dorvorix.logistics.server.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 安全的 Dialog 基类：宿主 Activity 正在结束或已销毁时 show() 什么也不做，dismiss() 也不会因窗口已失效而抛异常。
 */
public class CommonBaseSafeDialog extends Dialog {

    /**
     * The Activity the dialog belongs to, or null when the context wraps none.
     */
    private final Activity mHostActivity;

    public CommonBaseSafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mHostActivity = findActivity(context);
    }

    /**
     * Shows the dialog only while its Activity is alive; adding a window for a finishing Activity
     * would fail with a bad token, so that case and any show failure are skipped.
     */
    @Override
    public void show() {
        if (!isHostAlive()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the dialog is not showing. A window already gone with its Activity is
     * ignored instead of throwing.
     */
    @Override
    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isHostAlive() {
        if (mHostActivity == null) {
            return true;
        }
        return !mHostActivity.isFinishing() && !mHostActivity.isDestroyed();
    }

    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
