package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout, not
 * served): a one-line header above the content that tells the pull-to-refresh state.
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
    }
}
