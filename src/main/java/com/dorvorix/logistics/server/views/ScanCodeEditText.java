/*
 * Turns an edit text into one with a tappable scan icon at its end once showScanCodeImg has run,
 * and hands taps on that icon to ScanQRCodeUtils to start a camera scan. onTouchEvent follows each
 * gesture with mPressingIcon: a down on the icon claims the whole gesture, later events are
 * swallowed, and only an up still over the icon starts the scan. isOnEndIcon decides by the touch
 * x against the padding on the end side, which includes the icon, mirrored for right-to-left
 * layouts. Before the icon is shown, and for touches that start off it, events go to the normal
 * edit text handling.
 */
package com.dorvorix.logistics.server.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.views.qrcode_scan.OnScanFinishListener;
import com.dorvorix.logistics.server.views.qrcode_scan.ScanQRCodeUtils;

/**
 * 末尾带扫码图标的输入框。showScanCodeImg 之后点击图标打开摄像头扫码，结果原样交给传入的监听，输入框内容不变
 * （是否填入由调用方决定）。
 */
public class ScanCodeEditText extends AppCompatEditText {

    private static final int ICON_SIZE_DP = 24;

    /**
     * Set only by showScanCodeImg and read by startScan; the scan is started from this activity.
     */
    private Activity mActivity;
    private OnScanFinishListener mOnScanFinishListener;
    /**
     * True only once an icon was really placed; a missing drawable leaves it false, so touches
     * stay ordinary.
     */
    private boolean mScanIconShown;
    /**
     * True from a down on the icon until the matching up or cancel, so the rest of that gesture
     * belongs to the icon.
     */
    private boolean mPressingIcon;

    public ScanCodeEditText(Context context) {
        super(context);
    }

    public ScanCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the scan icon at the end of the field. A tap on it starts the camera scan from
     * activity; the scanned text goes to listener.
     */
    public void showScanCodeImg(Activity activity, OnScanFinishListener listener) {
        mActivity = activity;
        mOnScanFinishListener = listener;

        Drawable icon = ContextCompat.getDrawable(getContext(), R.mipmap.home_scan);
        if (icon == null) {
            return;
        }
        // Gives this drawable its own state, so changes made to it here do not spread to other
        // uses of the same resource.
        icon = icon.mutate();
        // Rounds to the nearest pixel: at density 1.33, 24 dp is 31.92, plus 0.5 gives 32.
        int size = (int) (ICON_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
        icon.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot (index 2) is replaced; any start, top and bottom drawables stay as
        // they were.
        setCompoundDrawablesRelative(drawables[0], drawables[1], icon, drawables[3]);
        mScanIconShown = true;
    }

    /**
     * A tap that starts and ends on the icon opens the scanner; other touches behave as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScanIconShown) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (isOnEndIcon(event)) {
                        mPressingIcon = true;
                        // Not passing this down to super keeps the edit text from ever seeing the
                        // gesture.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mPressingIcon) {
                        mPressingIcon = false;
                        // Lifting the finger off the icon ends the press without scanning.
                        if (isOnEndIcon(event)) {
                            startScan();
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mPressingIcon) {
                        mPressingIcon = false;
                        return true;
                    }
                    break;
                default:
                    if (mPressingIcon) {
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void startScan() {
        // A missing or finishing activity cannot start the scanner, so the tap is dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ScanQRCodeUtils.startScanCode(mActivity, mOnScanFinishListener);
    }

    private boolean isOnEndIcon(MotionEvent event) {
        float x = event.getX();
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In right-to-left layouts the end is the left side, and the total left padding covers
            // the icon and its gap.
            return x <= getTotalPaddingLeft();
        }
        return x >= getWidth() - getTotalPaddingRight();
    }
}
