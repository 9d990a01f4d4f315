package com.dorvorix.lib_dialog.base_dialog_hai;

import android.app.Activity;

import com.dorvorix.lib_dialog.R;

/**
 * lib_dialog 的对话框基类：就是 views.dialog.CommonBaseSafeDialog（宿主 Activity 结束后 show 不做事，
 * dismiss 不抛异常），以 Activity 构造，无标题、透明窗口背景，子类经 activity 使用宿主。
 */
public class CommonBaseSafeDialog extends com.dorvorix.logistics.server.views.dialog.CommonBaseSafeDialog {

    protected Activity activity;

    public CommonBaseSafeDialog(Activity activity) {
        super(activity, R.style.ProgressHUD);
        this.activity = activity;
    }
}
