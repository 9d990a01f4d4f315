/*
 * AlertDialog.Builder that accepts only an Activity context and skips showing when that Activity
 * is finishing. show() returns null instead of a dialog when it skips or when showing throws, so
 * callers must check the result for null.
 */
package com.dorvorix.lib_dialog.base_dialog_hai;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class SafeDailogBuilder extends AlertDialog.Builder{

    private Activity activity;

    public SafeDailogBuilder(Context context) {
        super(context);
        // A non-Activity context fails at construction, because the finishing check in show()
        // needs the Activity.
        if (!(context instanceof Activity)){
            throw new SafeProgressDialogException();
        }
        this.activity = (Activity) context;
    }

    @Override
    public AlertDialog show() {
        try {
            if (activity != null && !activity.isFinishing()){
                return super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
