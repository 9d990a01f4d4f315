package com.dorvorix.logistics.server.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;

/**
 * 加载中提示框：转圈进度条加一行文字，用 show(...) 创建并立即显示，之后可复用（setMessage + show）。
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Replaces the text under the spinner; empty text hides the line. Safe to call from any
     * thread, the change is made on the main thread.
     */
    public void setMessage(final CharSequence message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            View decor = getWindow() != null ? getWindow().getDecorView() : null;
            if (decor != null) {
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        setMessage(message);
                    }
                });
            }
            return;
        }
        TextView tv = (TextView) findViewById(R.id.message);
        if (tv == null) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(message);
        }
    }

    /**
     * Creates the dialog with style ProgressHUD and layout progress_hud and shows it. Touching
     * outside never closes it; with cancelable, the back key does and cancelListener is told.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        dialog.setMessage(message);

        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        }

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
        return dialog;
    }
}
