/*
 * Blocking loading overlay: the first attach makes it fill its parent, centers a ProgressBar in it
 * and adds it to the given container. Later attach calls only show it again, and hide sets it
 * GONE.
 */
package com.dorvorix.logistics.server.mvvm.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingView extends RelativeLayout {
    private ViewGroup mTargetView;

    /**
     * Only the first container is kept. Later arguments are ignored, so the overlay reappears
     * where it was first added.
     */
    public void attach(ViewGroup targetView) {
        if (mTargetView == null) {
            mTargetView = targetView;
            init(mTargetView.getContext());
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(params);
        addView(progressBar, params);
        // An empty listener still makes the overlay clickable, so taps stop here rather than
        // reaching the views beneath it.
        setOnClickListener(v -> {
            //拦截点击事件.
        });
        mTargetView.addView(this);
    }

}
