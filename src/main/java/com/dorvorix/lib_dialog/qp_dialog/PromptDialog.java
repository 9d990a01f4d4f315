/*
 * Single-button prompt built on CommonAlertDialog. The title fills the dialog's message line and
 * mContent fills an extra body view supplied through getMiddleContentView. The button label and
 * listener go to the right button; no cancel label is passed, so the left button is hidden.
 */
package com.dorvorix.lib_dialog.qp_dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.lib_dialog.R;
import com.dorvorix.lib_dialog.base_dialog_hai.CommonAlertDialog;

public class PromptDialog extends CommonAlertDialog {

    private String mContent;

    public PromptDialog(Activity activity, String title, String mContent, String ok, View.OnClickListener clickListener) {
        super(activity, title, ok, clickListener);
        this.mContent = mContent;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getMiddleContentView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_prompt_content, null);
        TextView content = view.findViewById(R.id.tv_dialog_prompt_content);
        // mContent is read during the parent's onCreate, after this constructor has stored it, so
        // the text is already set.
        content.setText(mContent);
        return view;
    }
}
