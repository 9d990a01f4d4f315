/*
 * Auto-complete field with a clear icon at its right end. Text, focus and touch events go to a
 * DeleteIconHelper, which shows the icon only while it is enabled and the field is focused and
 * non-empty, and empties the field on a tap.
 */
package com.dorvorix.logistics.server.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * 带一键清除图标的自动补全输入框
 */
public class DeleteAutoCompleteEditText extends AppCompatAutoCompleteTextView {
    private DeleteIconHelper mDeleteIcon;

    public DeleteAutoCompleteEditText(Context context) {
        super(context);
        mDeleteIcon = new DeleteIconHelper(this);
    }

    public DeleteAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDeleteIcon = new DeleteIconHelper(this);
    }

    /**
     * The icon is off by default, and enabling it refreshes the icon at once instead of waiting
     * for the next edit or focus change.
     */
    public void setShowDeleteIcon(boolean show) {
        mDeleteIcon.setEnabled(show);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The super constructor already calls this, before the helper exists.
        if (mDeleteIcon != null) {
            mDeleteIcon.update();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mDeleteIcon.update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees each touch first, and when it consumes a tap on the icon, the view's own
        // touch handling is skipped for that event.
        return mDeleteIcon.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
