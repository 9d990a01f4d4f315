package com.liaoinstan.springview.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for com.liaoinstan.springview's DefaultHeader (the library is not served): the strip
 * shown above the list while it is pulled down. SpringView writes the pull / release / refreshing
 * text into it.
 */
public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("下拉刷新");
    }
}
