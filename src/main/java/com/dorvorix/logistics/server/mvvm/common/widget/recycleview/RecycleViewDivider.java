/*
 * Item decoration that reserves space below every row and paints a divider strip for each attached
 * child on every draw pass. The strip comes from the theme's listDivider drawable or a drawable
 * resource, from a filled Paint of a given color, or from both, and is mDividerHeight pixels
 * thick. Orientation picks which of the two drawing methods runs.
 */
package com.dorvorix.logistics.server.mvvm.common.widget.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Resolved against the context theme in the base constructor; getDrawable(0) reads this single
     * entry.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private int mOrientation;
    private Drawable mDivider;
    private int mDividerHeight = 2;//分割线高度
    private Paint mPaint;

    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; anything else fails at once
        // with IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation 列表方向（横向、纵向）
     * @param drawableId  分割线图片
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Replaces the theme drawable that the base constructor set.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The strip thickness follows the drawable's own height. A drawable with no intrinsic
        // height reports -1, in which case the default thickness is kept.
        if (mDivider.getIntrinsicHeight() >= 0) {
            mDividerHeight = mDivider.getIntrinsicHeight();
        }
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation   列表方向（横向、纵向）
     * @param dividerHeight 分割线高度
     * @param diviserColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int diviserColor) {
        this(context, orientation);
        // The theme drawable from the base constructor is kept. If the theme supplies one, both it
        // and the colored rectangle are drawn over the same bounds, with the rectangle on top.
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(diviserColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offset always goes below each item, including the last one, in either orientation. A
        // thickness of 2 adds 2 pixels under every row.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // VERTICAL runs drawVertical, which places strips to the right of the children; any other
        // orientation gets drawHorizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }

    }

    //绘制横向 item 分割线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Strips span the padded width of the list. A child with bottom 100, bottom margin 4 and
        // thickness 2 gets a strip from 104 to 106.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // Only the children currently attached to the list are visited, so rows off screen get no
        // strip.
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + layoutParams.bottomMargin;
            int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    //绘制纵向 item 分割线
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Strips span the padded height of the list and start past each child's right edge plus
        // its margin. Right 300, margin 0 and thickness 2 give a strip from 300 to 302.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
