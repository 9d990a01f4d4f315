/*
 * Shows a three-button dialog whose body is either a view the caller supplies or a message string
 * wrapped in an inflated text view. The shorter overloads fill in default labels and pass
 * everything to the View-based overload. That overload inflates the layout, sets up the buttons,
 * applies the cancelable setting and shows the dialog. Clicks on the first two buttons go to one
 * listener, and the third button only dismisses.
 */
package com.dorvorix.logistics.server.views.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.util.DataValidator;

public class ThreeBtnDialog extends CommonBaseSafeDialog {

    private Activity mActivity;

    public ThreeBtnDialog(Activity context) {
        super(context, R.style.ProgressHUD);
        this.mActivity = context;
    }

    /**
     * 使用默认标题和按钮文字显示文本内容
     */
    public ThreeBtnDialog showDialogWithCustomView(String context, boolean cancelable, OnBtnTwoClickListener btnTwoClickListener) {
        return showDialogWithCustomView("提示", "取消", "确定", context, cancelable, btnTwoClickListener);
    }

    /**
     * 将文本内容包装成视图后显示
     */
    public ThreeBtnDialog showDialogWithCustomView(String title, String btnOneText, String btnTwoText, String context, boolean cancelable, OnBtnTwoClickListener btnTwoClickListener) {
        // A new text view is inflated on each call, so it never has a parent when the View
        // overload adds it to the frame.
        View message = mActivity.getLayoutInflater().inflate(R.layout.item_simple_textview, null);
        TextView textView = message.findViewById(R.id.tv);
        textView.setText(context);

        return showDialogWithCustomView(title, btnOneText, btnTwoText, message, cancelable, btnTwoClickListener);
    }

    /**
     * Each call inflates a new layout and replaces the dialog's content view. The customView
     * argument must not already have a parent, because adding it to the frame would then throw.
     * The method returns this dialog after showing it.
     */
    public ThreeBtnDialog showDialogWithCustomView(String title, String btnOneText, String btnTwoText, View customView, boolean cancelable, OnBtnTwoClickListener btnTwoClickListener) {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.dialog_three_btn, null);
        TextView desc = (TextView) contentView.findViewById(R.id.desc);
        Button btn_one = (Button) contentView.findViewById(R.id.btn_one);
        Button btn_two = (Button) contentView.findViewById(R.id.btn_two);
        Button btn_three = (Button) contentView.findViewById(R.id.btn_three);
        if (customView != null) {
            FrameLayout fl = (FrameLayout) contentView.findViewById(R.id.content_fl);
            fl.addView(customView);
        }

        desc.setText(DataValidator.emptyStringConverter(title));

        btn_one.setText(DataValidator.emptyStringConverter(btnOneText));
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These handlers only forward the click and never dismiss, so closing the dialog
                // after button one or two is left to the listener. With a null listener, both
                // buttons do nothing.
                if (btnTwoClickListener != null)
                    btnTwoClickListener.btnOneClick(v);
            }
        });

        btn_two.setText(DataValidator.emptyStringConverter(btnTwoText));
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnTwoClickListener != null)
                    btnTwoClickListener.btnTwoClick(v);
            }
        });

        // 第三个按钮只关闭对话框
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThreeBtnDialog.this.dismiss();
            }
        });

        setContentView(contentView);
        // A true value changes nothing, so a false setting from an earlier call on this instance
        // still holds.
        if (!cancelable) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        show();
        return this;
    }

    public interface OnBtnTwoClickListener {

        public void btnOneClick(View v);

        public void btnTwoClick(View v);
    }
}
