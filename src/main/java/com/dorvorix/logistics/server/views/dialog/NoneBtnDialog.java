/*
 * Shows a titled dialog with no buttons, whose body is either a caller's view or a string placed
 * in a simple TextView. The two convenience overloads both lead to the view overload, which
 * inflates the shell, adds the body, sets the title and shows the dialog at once. No button closes
 * it, so a non-cancelable instance stays open until code dismisses it.
 */
package com.dorvorix.logistics.server.views.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.util.DataValidator;

public class NoneBtnDialog extends CommonBaseSafeDialog {
    private Activity mActivity;

    public NoneBtnDialog(Activity activity) {
        super(activity, R.style.ProgressHUD);
        this.mActivity = activity;
    }

    public NoneBtnDialog showDialogWithCustomView(View v, boolean canTouchCancel) {
        // Uses a fixed default title.
        return showDialogWithCustomView("提示", v, canTouchCancel);
    }

    public NoneBtnDialog showDialogWithCustomView(String title, String tvStr, boolean canTouchCancel) {
        // The string is wrapped in a one-TextView layout so it can go through the view overload.
        View vContent = mActivity.getLayoutInflater().inflate(R.layout.item_simple_textview, null);
        TextView tv = (TextView) vContent.findViewById(R.id.tv);
        tv.setText(tvStr);

        return showDialogWithCustomView(title, vContent, canTouchCancel);
    }

    public NoneBtnDialog showDialogWithCustomView(String title, View v, boolean canTouchCancel) {
        View dView = mActivity.getLayoutInflater().inflate(R.layout.dialog_none_btn, null);

        TextView desc = (TextView) dView.findViewById(R.id.desc);

        // A null view leaves the content frame empty, so only the title shows.
        if (null != v) {
            FrameLayout contentFL = (FrameLayout) dView.findViewById(R.id.content_fl);
            contentFL.addView(v);
        }

        // The title goes through DataValidator.emptyStringConverter before display.
        desc.setText(DataValidator.emptyStringConverter(title));

        setContentView(dView);

        if (!canTouchCancel) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        show();
        return this;
    }
}
