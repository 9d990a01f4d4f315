/*
 * Shows a clear icon in a field's right drawable slot while enabled, focused and non-empty, and
 * clears the text when that icon is tapped.
 */
package com.dorvorix.logistics.server.views;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

/**
 * 输入框末尾的清除图标：开启后，输入框有焦点且有内容时显示，点击图标清空内容
 */
class DeleteIconHelper {
    private final EditText mEditText;
    private final Drawable mIcon;
    private boolean mEnabled;

    DeleteIconHelper(EditText editText) {
        mEditText = editText;
        mIcon = ContextCompat.getDrawable(editText.getContext(), android.R.drawable.ic_menu_close_clear_cancel);
    }

    void setEnabled(boolean enabled) {
        mEnabled = enabled;
        update();
    }

    void update() {
        boolean show = mEnabled && mEditText.hasFocus() && mEditText.length() > 0;
        Drawable[] drawables = mEditText.getCompoundDrawables();
        // Only the right slot changes, and the left, top and bottom drawables are passed back as
        // they were.
        mEditText.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], show ? mIcon : null, drawables[3]);
    }

    /**
     * A touch that ends on the shown icon clears the text and is consumed.
     */
    boolean onTouchEvent(MotionEvent event) {
        // Matching mIcon means a tap counts only while the icon is shown. The hit area starts at
        // the width minus the total right padding, so a width of 600 and padding of 80 give x >=
        // 520.
        if (event.getAction() == MotionEvent.ACTION_UP && mEditText.getCompoundDrawables()[2] == mIcon
                && event.getX() >= mEditText.getWidth() - mEditText.getTotalPaddingRight()) {
            mEditText.setText("");
            return true;
        }
        return false;
    }
}
