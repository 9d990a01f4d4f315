/*
 * Gray centered text with a gray oval that ZrcListView shows on the left during a refresh; it has
 * no padding, since the list sets its height directly.
 */
package com.dorvorix.logistics.server.views.ZrcListView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * ZrcListView 的下拉刷新头：一行提示文字，刷新进行中时文字左边显示一个圆点。
 */
public class SimpleHeader extends TextView {

    private final GradientDrawable mCircle = new GradientDrawable();

    public SimpleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        // Truncated: at density 1.5, 10 dp gives 15 px, used both for the dot and the gap beside
        // it.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setColor(Color.GRAY);
        mCircle.setBounds(0, 0, size, size);
        setCompoundDrawablePadding(size);
    }

    public void setCircleColor(int color) {
        mCircle.setColor(color);
    }

    /**
     * Package-private for ZrcListView; false clears every compound drawable slot.
     */
    void showCircle(boolean show) {
        setCompoundDrawables(show ? mCircle : null, null, null, null);
    }
}
