package com.dorvorix.logistics.server.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * 带一键清除图标的输入框。showDeleteIcon(true) 后，输入框有焦点且有内容时在末尾显示清除图标，点击图标清空内容。
 */
public class DeleteEditText extends AppCompatEditText {

    private static final int ICON_SIZE_DP = 20;

    private Drawable mDeleteDrawable;
    /**
     * The compound drawables set in the layout; the end one returns whenever the icon hides.
     */
    private Drawable mStartDrawable;
    private Drawable mTopDrawable;
    private Drawable mEndDrawable;
    private Drawable mBottomDrawable;
    private boolean mShowDeleteIcon;
    private boolean mDeleteIconShown;
    private boolean mPressingIcon;
    /**
     * False while the super constructor runs, which already calls onTextChanged.
     */
    private boolean mInitialized;

    public DeleteEditText(Context context) {
        super(context);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        mStartDrawable = drawables[0];
        mTopDrawable = drawables[1];
        mEndDrawable = drawables[2];
        mBottomDrawable = drawables[3];

        Drawable icon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (icon != null) {
            icon = icon.mutate();
            int size = (int) (ICON_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);
            icon.setBounds(0, 0, size, size);
        }
        mDeleteDrawable = icon;
        mShowDeleteIcon = false;
        mDeleteIconShown = false;
        mInitialized = true;
    }

    /**
     * Turns the clear icon on or off (off by default). When on, it shows only while the field has
     * focus and text.
     */
    public void showDeleteIcon(boolean show) {
        mShowDeleteIcon = show;
        updateDeleteIcon();
    }

    private boolean shouldShowDeleteIcon() {
        return mShowDeleteIcon && mDeleteDrawable != null && isEnabled() && hasFocus() && length() > 0;
    }

    private void updateDeleteIcon() {
        if (!mInitialized) {
            return;
        }
        boolean show = shouldShowDeleteIcon();
        if (show == mDeleteIconShown) {
            return;
        }
        mDeleteIconShown = show;
        setCompoundDrawablesRelative(mStartDrawable, mTopDrawable, show ? mDeleteDrawable : mEndDrawable,
                mBottomDrawable);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateDeleteIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateDeleteIcon();
    }

    /**
     * A tap that starts and ends on the icon clears the text; other touches behave as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDeleteIconShown) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (isOnEndIcon(event)) {
                        mPressingIcon = true;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mPressingIcon) {
                        mPressingIcon = false;
                        if (isOnEndIcon(event)) {
                            setText("");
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
        } else {
            mPressingIcon = false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The icon's area runs from the icon's inner edge to the view's end edge, full height.
     */
    private boolean isOnEndIcon(MotionEvent event) {
        float x = event.getX();
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return x <= getTotalPaddingLeft();
        }
        return x >= getWidth() - getTotalPaddingRight();
    }
}
