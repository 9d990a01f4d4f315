/*
 * Shows a dialog with a title and two buttons above a content area that holds either a view the
 * caller supplies or a message string wrapped in an inflated text view. Each convenience overload
 * fills in defaults and passes everything to the View-based overload. That overload builds the
 * layout, connects both buttons to a single listener, applies the cancelable setting and shows the
 * dialog.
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
 * 可自定义内容的两按钮dialog
 */
public class TwoBtnDialog extends CommonBaseSafeDialog {

    /**
     * Held so that every show call can use this activity's layout inflater.
     */
    private Activity mActivity;

    public TwoBtnDialog(Activity context) {
        super(context, R.style.ProgressHUD);
        this.mActivity = context;
    }

    /**
     * 使用默认标题和按钮文字显示自定义视图
     */
    public TwoBtnDialog showDialogWithCustomView(final View customView, boolean cancelable, final OnBtnTwoClickListener btnTwoClickListener) {
        String title = "提示";
        String btnOneText = "取消";
        String btnTwoText = "确定";

        // customView may be null, which leaves only the title and buttons visible.
        return showDialogWithCustomView(title, btnOneText, btnTwoText, customView, cancelable, btnTwoClickListener);
    }

    /**
     * 使用默认标题和按钮文字显示文本内容
     */
    public TwoBtnDialog showDialogWithCustomView(String context, boolean cancelable, OnBtnTwoClickListener btnTwoClickListener) {
        return showDialogWithCustomView("提示", "取消", "确定", context, cancelable, btnTwoClickListener);
    }

    /**
     * 将文本内容包装成视图后显示
     */
    public TwoBtnDialog showDialogWithCustomView(String title, String btnOneText, String btnTwoText, String context, boolean cancelable, OnBtnTwoClickListener btnTwoClickListener) {
        // The string parameter named context is the message text, not an Android Context.
        View message = mActivity.getLayoutInflater().inflate(R.layout.item_simple_textview, null);
        TextView textView = message.findViewById(R.id.tv);
        textView.setText(context);

        return showDialogWithCustomView(title, btnOneText, btnTwoText, message, cancelable, btnTwoClickListener);
    }

    /**
     * A new layout replaces the content view on every call. A customView that already has a parent
     * throws when it is added to the frame.
     */
    public TwoBtnDialog showDialogWithCustomView(String title, String btnOneText, String btnTwoText, View customView, boolean cancelable, OnBtnTwoClickListener btnTwoClickListener) {
        View contentView = mActivity.getLayoutInflater().inflate(R.layout.dialog_two_btn, null);
        TextView desc = (TextView) contentView.findViewById(R.id.desc);
        Button btn_one = (Button) contentView.findViewById(R.id.btn_one);
        Button btn_two = (Button) contentView.findViewById(R.id.btn_two);
        if (customView != null) {
            FrameLayout fl = (FrameLayout) contentView.findViewById(R.id.content_fl);
            fl.addView(customView);
        }

        desc.setText(DataValidator.emptyStringConverter(title));

        btn_one.setText(DataValidator.emptyStringConverter(btnOneText));
        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog here, so the listener must close it if
                // needed. A null listener turns both buttons into no-ops.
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

        setContentView(contentView);
        // Cancelable settings are only ever turned off. Passing true keeps whatever the dialog
        // already had, including a false set by a previous call.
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
