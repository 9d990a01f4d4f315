package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for com.liaoinstan.springview's DefaultFooter (the library is not served): the strip
 * shown below the list while it is pulled up. SpringView writes the pull / release / loading text
 * into it.
 */
public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("上拉加载更多");
    }
}
