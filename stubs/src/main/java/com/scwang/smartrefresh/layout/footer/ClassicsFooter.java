package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout, not
 * served): a one-line footer below the content that tells the load-more state.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
    }
}
