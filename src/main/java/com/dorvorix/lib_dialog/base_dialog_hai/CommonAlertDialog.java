/*
 * Alert dialog with a message and up to two text buttons, built on CommonBaseSafeDialog.
 * Constructors only store text and listeners. onCreate inflates the layout, asks the
 * getMiddleContentView hook for an optional extra view, sets the window width and then binds text
 * and clicks in initUI. A button whose label is empty is hidden, and onClick runs each button's
 * listener before dismissing.
 */
package com.dorvorix.lib_dialog.base_dialog_hai;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvorix.lib_dialog.R;
import com.dorvorix.lib_dialog.utils.DisplayUtil;

public class CommonAlertDialog extends CommonBaseSafeDialog implements View.OnClickListener {

    /**
     * Default button labels meaning "confirm" and "cancel"; the shorter constructors fall back to
     * them.
     */
    private static final String DEFAULT_CONFIRM_MAG = "确认";
    private static final String DEFAULT_CANCEL_MAG = "取消";

    private String message;
    private String okMsg = DEFAULT_CONFIRM_MAG;
    private String cancelMag = DEFAULT_CANCEL_MAG;
    private View.OnClickListener leftButtonlistener;
    private View.OnClickListener rightButtonlistener;
    private boolean isToDismiss = true;

    /**
     * 构造函数
     */
    public CommonAlertDialog(Activity activity, String message, String okMsg, String cancelMag,
                             View.OnClickListener leftButtonlistener, View.OnClickListener rightButtonlistener) {
        super(activity);
        // activity is declared outside this class; onCreate and subclasses inflate their views
        // with it.
        this.activity = activity;
        this.message = message;
        this.okMsg = okMsg;
        this.cancelMag = cancelMag;
        this.leftButtonlistener = leftButtonlistener;
        this.rightButtonlistener = rightButtonlistener;
    }

    /**
     * Passes a null cancel label, so initUI hides the left button and only the right button shows.
     */
    public CommonAlertDialog(Activity activity, String message, String okMsg, View.OnClickListener rightButtonlistener) {
        this(activity, message, okMsg, null, null, rightButtonlistener);
    }

    public CommonAlertDialog(Activity activity, int msgRes, String okMsg, View.OnClickListener rightButtonlistener) {
        this(activity, activity.getResources().getString(msgRes), okMsg, null, null, rightButtonlistener);

    }

    /**
     * Uses both default labels, giving two buttons; the left one only dismisses because no left
     * listener is set.
     */
    public CommonAlertDialog(Activity activity, String message, View.OnClickListener rightButtonlistener) {
        this(activity, message, DEFAULT_CONFIRM_MAG, DEFAULT_CANCEL_MAG, null, rightButtonlistener);
    }

    public CommonAlertDialog(Activity activity, View.OnClickListener rightButtonlistener) {
        this(activity, "", DEFAULT_CONFIRM_MAG, DEFAULT_CANCEL_MAG, null, rightButtonlistener);
    }

    public CommonAlertDialog(Activity activity, String message, String okMsg, String cancelMag, View.OnClickListener rightButtonlistener) {
        this(activity, message, okMsg, cancelMag, null, rightButtonlistener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View baseView = LayoutInflater.from(activity).inflate(R.layout.common_alert_dialog, null);
        // The hook runs here, after construction, so fields that a subclass set in its constructor
        // are already available to it.
        View contentView = getMiddleContentView();
        if (contentView != null) {
            addMiddleContentView(baseView, contentView);
        }
        setContentView(baseView);
        setAttributesSize();
        initUI();
    }

    private void setAttributesSize() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is three quarters of the screen width, e.g. 1080 px gives (int)(1080 * 3.0 / 4) =
        // 810; the height wraps the content.
        lp.width = (int) (DisplayUtil.getScreenWidth(activity) * 3.0f / 4);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private TextView msgView;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * Must run after setContentView, because findViewById searches the content view that was just
     * set.
     */
    private void initUI() {
        msgView = (TextView) findViewById(R.id.tv_common_alert_dialog_message);
        // The message is parsed as HTML, so tags in it are rendered and characters such as < need
        // escaping to appear literally.
        msgView.setText(Html.fromHtml(message));

        leftButton = (TextView) findViewById(R.id.tv_common_alert_dialog_left_button);
        // TextUtils.isEmpty is true for both null and "", so either value as cancel text yields a
        // single-button dialog.
        if (TextUtils.isEmpty(cancelMag)) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(cancelMag);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);
        }
        rightButton = (TextView) findViewById(R.id.tv_common_alert_dialog_right_button);
        if (TextUtils.isEmpty(okMsg)) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(okMsg);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(this);
        }

    }

    /**
     * rightButton is assigned only in initUI, so this works only once the dialog has been created,
     * that is after show().
     */
    public void setRightButtonTextColor(int color) {
        rightButton.setTextColor(color);
    }

    /**
     * Makes the placeholder container visible and adds the view at full width with wrapped height.
     */
    public View addMiddleContentView(View baseView, View contentView) {
        ViewGroup content = (ViewGroup) baseView.findViewById(R.id.vg_middle_content);
        content.setVisibility(View.VISIBLE);
        content.addView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return contentView;
    }

    /**
     * 设置点击确认按钮后是否关闭对话框
     */
    public void setIsToDismiss(boolean isToDismiss) {
        this.isToDismiss = isToDismiss;
    }

    @Override
    public void onClick(View v) {
        // Each listener runs before dismiss, so it can still read the dialog's views.
        int id = v.getId();
        if (id == R.id.tv_common_alert_dialog_left_button) {
            if (leftButtonlistener != null) {
                leftButtonlistener.onClick(v);
            }
            // The left button always dismisses, whatever isToDismiss holds.
            dismiss();
        } else if (id == R.id.tv_common_alert_dialog_right_button) {
            if (rightButtonlistener != null) {
                rightButtonlistener.onClick(v);
            }
            if (isToDismiss) {
                dismiss();
            }
        }

    }

    /**
     * 加载可弹性改变的对话框内容
     */
    protected View getMiddleContentView() {
        return null;
    }
}
