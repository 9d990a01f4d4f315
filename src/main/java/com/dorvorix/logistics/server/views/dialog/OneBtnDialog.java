/*
 * Shows a titled dialog with one button, whose body is either a caller's view or a string wrapped
 * in a simple TextView. The first three overloads fill in a default title and button label or wrap
 * the string, and all of them end in the last overload. That overload inflates the shell, places
 * the body, labels and wires the button, and shows the dialog at once. The button only forwards
 * the click to the listener and does not dismiss, so the listener closes the dialog when that is
 * wanted.
 */
package com.dorvorix.logistics.server.views.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.util.DataValidator;

/**
 * 一个按钮的提示对话框
 */

public class OneBtnDialog extends CommonBaseSafeDialog {
    /**
     * Protected so that subclasses can inflate views from the same activity.
     */
    protected Activity mActivity;

    /**
     * Receives the clicked button view.
     */
    public interface OnBtnOneClickListener {
        public void btnOneClick(View v);
    }

    public OneBtnDialog(Activity activity) {
        super(activity, R.style.ProgressHUD);
        this.mActivity = activity;
    }

    public OneBtnDialog showDialogWithCustomView(View v, boolean canTouchCancel, OnBtnOneClickListener listener) {
        // Supplies the default title and button label used by both short overloads.
        return showDialogWithCustomView("提示", "确定", v, canTouchCancel, listener);
    }

    public OneBtnDialog showDialogWithCustomView(String tvStr, boolean canTouchCancel, OnBtnOneClickListener listener) {
        return showDialogWithCustomView("提示", "确定", tvStr, canTouchCancel, listener);
    }

    public OneBtnDialog showDialogWithCustomView(String title, String btnOneTitle, String tvStr, boolean canTouchCancel, OnBtnOneClickListener listener) {
        // The string is wrapped in a one-TextView layout and then handled like any custom view.
        View vContent = mActivity.getLayoutInflater().inflate(R.layout.item_simple_textview, null);
        TextView tv = (TextView) vContent.findViewById(R.id.tv);
        tv.setText(tvStr);

        return showDialogWithCustomView(title, btnOneTitle, vContent, canTouchCancel, listener);
    }

    public OneBtnDialog showDialogWithCustomView(String title, String btnOneTitle, View v, boolean canTouchCancel, OnBtnOneClickListener btnOneClickListener) {
        View dView = mActivity.getLayoutInflater().inflate(R.layout.dialog_one_btn, null);

        TextView desc = (TextView) dView.findViewById(R.id.desc);
        Button btnOne = (Button) dView.findViewById(R.id.btn_one);

        // A null view leaves the content frame empty.
        if (null != v) {
            FrameLayout contentFL = (FrameLayout) dView.findViewById(R.id.content_fl);
            contentFL.addView(v);
        }

        desc.setText(DataValidator.emptyStringConverter(title));

        btnOne.setText(DataValidator.emptyStringConverter(btnOneTitle));
        btnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener the button does nothing, and the dialog stays open.
                if (null != btnOneClickListener) {
                    btnOneClickListener.btnOneClick(view);
                }
            }
        });

        setContentView(dView);

        // When canTouchCancel is false, both the back key and touches outside are ignored.
        if (!canTouchCancel) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }

        show();
        return this;
    }
}
