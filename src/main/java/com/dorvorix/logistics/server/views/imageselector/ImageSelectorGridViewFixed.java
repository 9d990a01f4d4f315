/*
 * Measures itself tall enough for every row, so the grid never scrolls and shows all images inside
 * a scrolling parent.
 */
package com.dorvorix.logistics.server.views.imageselector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的图片格：按全部内容的高度测量，放在 ScrollView 或列表项里时所有图片都能显示。
 */
public class ImageSelectorGridViewFixed extends GridView {

    public ImageSelectorGridViewFixed(Context context) {
        super(context);
    }

    public ImageSelectorGridViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSelectorGridViewFixed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so shifting right by 2 gives the
        // largest size that still fits the remaining bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
