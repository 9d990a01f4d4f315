/*
 * Builds an AlertDialog only for an Activity context, and its show() returns null instead of
 * showing when that activity is finishing. Any exception thrown while showing is printed and also
 * turned into null, so callers must handle a null result.
 */
package com.dorvorix.logistics.server.views.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class SafeDailogBuilder extends AlertDialog.Builder {
    private Activity activity;

    public SafeDailogBuilder(Context context) {
        super(context);
        // Any context other than an Activity is rejected when the builder is constructed, not
        // later at show time.
        if (context instanceof Activity == false) {
            throw new SafeProgressDialogException();
        }
        activity = (Activity) context;
    }

    @Override
    public AlertDialog show() {
        try {
            // A finishing activity gets no dialog, and null is returned.
            if (null == activity || activity.isFinishing()) {
                return null;
            }
            return super.show();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
