package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served), with the
 * members this app calls. It wraps one content view (the child in the layout file) between a
 * header and a footer. Pulling down while the content is at its top, farther than the trigger
 * distance, and letting go refreshes; pulling up at the content's end loads more (while load
 * more is enabled). The header or footer shows the state until finishRefresh / finishLoadMore,
 * whose delay keeps it shown a little longer; no new refresh or load starts before then.
 */
public class SmartRefreshLayout extends LinearLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private static final String HEADER_PULLING = "下拉可以刷新";
    private static final String HEADER_RELEASE = "释放立即刷新";
    private static final String HEADER_REFRESHING = "正在刷新...";
    private static final String FOOTER_PULLING = "上拉加载更多";
    private static final String FOOTER_RELEASE = "释放立即加载";
    private static final String FOOTER_LOADING = "正在加载...";

    private final int mTouchSlop;
    private final int mTriggerDistance;

    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;

    private float mDownY;
    private int mDrag = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The content takes the room the header and footer leave.
            mContent = getChildAt(0);
            mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /**
     * Ends the refresh after delayed milliseconds.
     */
    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            mRefreshing = false;
            show(mHeader, null);
        }, delayed);
    }

    /**
     * Ends the load after delayed milliseconds.
     */
    public void finishLoadMore(int delayed) {
        postDelayed(() -> {
            mLoading = false;
            show(mFooter, null);
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                mDrag = dragDirection(ev.getY() - mDownY);
                return mDrag != DRAG_NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float distance = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDrag == DRAG_NONE) {
                    mDrag = dragDirection(distance);
                }
                if (mDrag == DRAG_DOWN) {
                    show(mHeader, distance >= mTriggerDistance
                            ? HEADER_RELEASE : HEADER_PULLING);
                } else if (mDrag == DRAG_UP) {
                    show(mFooter, -distance >= mTriggerDistance
                            ? FOOTER_RELEASE : FOOTER_PULLING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDrag == DRAG_DOWN) {
                    if (released && distance >= mTriggerDistance) {
                        mRefreshing = true;
                        show(mHeader, HEADER_REFRESHING);
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh(this);
                        }
                    } else {
                        show(mHeader, null);
                    }
                } else if (mDrag == DRAG_UP) {
                    if (released && -distance >= mTriggerDistance) {
                        mLoading = true;
                        show(mFooter, FOOTER_LOADING);
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore(this);
                        }
                    } else {
                        show(mFooter, null);
                    }
                }
                mDrag = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * Down when the content is at its top, up when it is at its end and load more is on; none
     * while a refresh or load is running or the move is shorter than the touch slop.
     */
    private int dragDirection(float distance) {
        if (mRefreshing || mLoading) {
            return DRAG_NONE;
        }
        if (distance > mTouchSlop && (mContent == null || !mContent.canScrollVertically(-1))) {
            return DRAG_DOWN;
        }
        if (distance < -mTouchSlop && mEnableLoadMore
                && (mContent == null || !mContent.canScrollVertically(1))) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    /**
     * Shows the view with the text, or hides it for null.
     */
    private static void show(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }
}
