/*
 * Builds a fixed three-part bar in code: a back icon at the start, a centered single-line title,
 * and a text button at the end, all in white. Every constructor runs init, so the bar is the same
 * whether inflated from XML or created in code. Callers fill it through setTitle and setRightText
 * and attach click listeners; the bar itself reacts to no clicks.
 */
package com.dorvorix.logistics.server.views.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.dorvorix.logistics.server.R;

/**
 * 页面标题栏：左侧返回图标、居中标题、右侧文字按钮。右侧按钮在 setRightText 给出非空文字前隐藏；
 * 左右两侧的点击行为由调用方设置。
 */
public class TitleHeaderBar extends RelativeLayout {

    /**
     * Minimum bar height, and also the size of the square back icon and the height of the right
     * button.
     */
    private static final int HEIGHT_DP = 48;

    private AppCompatImageView mLeftView;
    private TextView mTitleView;
    private TextView mRightView;

    public TitleHeaderBar(Context context) {
        super(context);
        init(context);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setMinimumHeight(dp2px(HEIGHT_DP));
        // A background from XML is kept; only a bar without one gets dark_green.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.dark_green));
        }

        mLeftView = new AppCompatImageView(context);
        mLeftView.setImageResource(R.drawable.abc_ic_ab_back_material);
        // Tinted white so the back arrow matches the white text.
        ImageViewCompat.setImageTintList(mLeftView, ColorStateList.valueOf(Color.WHITE));
        mLeftView.setScaleType(AppCompatImageView.ScaleType.CENTER);
        mLeftView.setContentDescription("返回");
        // A square 48 dp area, so the touch target is larger than the arrow drawn in its center.
        LayoutParams leftLp = new LayoutParams(dp2px(HEIGHT_DP), dp2px(HEIGHT_DP));
        leftLp.addRule(ALIGN_PARENT_START);
        leftLp.addRule(CENTER_VERTICAL);
        addView(mLeftView, leftLp);

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        // Margins 8 dp wider than the back icon on both sides keep a long title ellipsized before
        // it reaches the icon, and equal margins keep it centered.
        titleLp.leftMargin = dp2px(HEIGHT_DP + 8);
        titleLp.rightMargin = dp2px(HEIGHT_DP + 8);
        addView(mTitleView, titleLp);

        mRightView = new TextView(context);
        mRightView.setTextColor(Color.WHITE);
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightView.setGravity(Gravity.CENTER);
        mRightView.setSingleLine(true);
        int padding = dp2px(12);
        mRightView.setPadding(padding, 0, padding, 0);
        // Hidden until setRightText gives non-empty text.
        mRightView.setVisibility(View.GONE);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp2px(HEIGHT_DP));
        rightLp.addRule(ALIGN_PARENT_END);
        rightLp.addRule(CENTER_VERTICAL);
        addView(mRightView, rightLp);
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Non-empty text shows the right button with it; empty text hides the button.
     */
    public void setRightText(CharSequence text) {
        mRightView.setText(text);
        mRightView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        mRightView.setOnClickListener(listener);
    }

    /**
     * Rounds to the nearest pixel: at density 1.33, 12 dp is 15.96, plus 0.5 gives 16.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
