/*
 * Sees every gesture in dispatchTouchEvent before the list does: a downward drag that starts at
 * the top takes the gesture over (mPulling) and grows the header by changing its layout height,
 * and the release either starts a refresh or folds the header. Load-more requests come from two
 * places, a user scroll that reaches the end and an upward drag at the bottom, and both go through
 * loadMore, whose guards allow one request per startLoadMore. mRefreshing blocks new pulls and
 * load-more until finishRefresh clears it and posts mFoldHeader. setHeadable and setFootable must
 * run first, as pull needs mHeader and the footer text needs mFooter.
 */
package com.dorvorix.logistics.server.views.ZrcListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 支持下拉刷新与加载更多的 ListView。
 * <p>
 * 列表在顶部时向下拖动露出 SimpleHeader，拖过头部高度松手即开始刷新并回调刷新监听，直到
 * setRefreshSuccess / setRefreshFail 显示结果并收起头部。startLoadMore 打开加载更多并显示 SimpleFooter：
 * 滑到底部或在底部继续上拉时回调一次加载更多监听，下一次 startLoadMore 之前不再回调；stopLoadMore
 * 关闭加载更多并隐藏底部条。没有设置刷新监听时不能下拉。
 */
public class ZrcListView extends ListView {

    public interface OnStartListener {
        void onStart();
    }

    /**
     * How long the refresh result stays in the header before it folds away.
     */
    private static final long RESULT_SHOWN_MILLIS = 600;

    /**
     * Distance a finger must move before a drag counts as a pull or an upward load-more drag.
     */
    private final int mTouchSlop;
    /**
     * Height of the open header, and the pull needed to start a refresh.
     */
    private final int mHeaderHeight;
    private SimpleHeader mHeader;
    private SimpleFooter mFooter;
    private OnStartListener mRefreshStartListener;
    private OnStartListener mLoadMoreStartListener;
    /**
     * True from startRefresh until finishRefresh.
     */
    private boolean mRefreshing;
    private boolean mLoadMoreEnabled;
    /**
     * Set by loadMore and cleared only by startLoadMore or stopLoadMore, so the caller must call
     * one of them after each page for another request to happen.
     */
    private boolean mLoadingMore;
    private boolean mPulling;
    /**
     * Drag distances are measured from this down point, not from the previous move.
     */
    private float mDownY;
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    private final Runnable mFoldHeader = new Runnable() {
        @Override
        public void run() {
            // Skips the fold when a new refresh or pull began during the wait, so the header is
            // not collapsed under it.
            if (!mRefreshing && !mPulling) {
                setHeaderHeight(0);
            }
        }
    };

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp; at density 3 this is 180 px, so with the half-speed header the finger travels 360
        // px to arm a refresh.
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                mScrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only a scroll by the user reaching the end asks for more, not a layout pass.
                if (mScrollState != SCROLL_STATE_IDLE && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadMore();
                }
            }
        });
    }

    public void setHeadable(SimpleHeader header) {
        mHeader = header;
        LinearLayout box = new LinearLayout(getContext());
        // Starts at height 0; the wrapper gives the header LinearLayout params whose height
        // setHeaderHeight changes.
        box.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added with no data and not selectable, so the header is never a clickable row.
        addHeaderView(box, null, false);
    }

    public void setFootable(SimpleFooter footer) {
        mFooter = footer;
        // Hidden until startLoadMore.
        footer.setVisibility(GONE);
        LinearLayout box = new LinearLayout(getContext());
        box.addView(footer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(box, null, false);
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        mRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        mLoadMoreStartListener = listener;
    }

    public void setRefreshSuccess(String msg) {
        // Success and failure share finishRefresh; only the message differs.
        finishRefresh(msg);
    }

    public void setRefreshFail(String msg) {
        finishRefresh(msg);
    }

    /**
     * Turns load-more on, ready for the next page.
     */
    public void startLoadMore() {
        mLoadMoreEnabled = true;
        // Clearing this lets the next scroll or drag to the end request another page.
        mLoadingMore = false;
        if (mFooter != null) {
            mFooter.setVisibility(VISIBLE);
            mFooter.setText("上拉加载更多");
            mFooter.showCircle(false);
        }
    }

    public void stopLoadMore() {
        mLoadMoreEnabled = false;
        mLoadingMore = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
            mFooter.showCircle(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Each new gesture decides again whether it is a pull.
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mPulling && !mRefreshing && mHeader != null && mRefreshStartListener != null
                        && dy > mTouchSlop && isAtTop()) {
                    mPulling = true;
                    // Stops a pending fold from collapsing the header in the middle of this pull.
                    removeCallbacks(mFoldHeader);
                    // The list gets a cancel so that it neither scrolls nor clicks a row.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    // The header follows the finger at half its speed.
                    int height = (int) Math.max(0, dy / 2);
                    setHeaderHeight(height);
                    mHeader.showCircle(false);
                    mHeader.setText(height >= mHeaderHeight ? "松开刷新" : "下拉刷新");
                    // The move is not passed on, so the list does not scroll while the header is
                    // pulled.
                    return true;
                }
                // An upward drag past the slop at the bottom asks for more; loadMore's guards keep
                // this to one request.
                if (dy < -mTouchSlop && isAtBottom()) {
                    loadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // Only a real up with the header at least full height refreshes; a cancel or a
                    // short pull folds it.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && mHeader.getLayoutParams().height >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        mRefreshing = true;
        // The header snaps to exactly mHeaderHeight however far it was pulled.
        setHeaderHeight(mHeaderHeight);
        mHeader.setText("正在刷新...");
        mHeader.showCircle(true);
        mRefreshStartListener.onStart();
    }

    /**
     * Shows the result in the open header, which then folds away. Without a refresh going on
     * (the first load, a page of load-more) the header stays folded.
     */
    private void finishRefresh(String msg) {
        // Without a refresh running there is nothing to show, and mHeader may not even be set.
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeader.showCircle(false);
        mHeader.setText(msg);
        removeCallbacks(mFoldHeader);
        // Any earlier pending fold is dropped, so one fold runs, RESULT_SHOWN_MILLIS after the
        // latest result.
        postDelayed(mFoldHeader, RESULT_SHOWN_MILLIS);
    }

    private void loadMore() {
        // No request while disabled, already loading, refreshing, or with no listener.
        if (!mLoadMoreEnabled || mLoadingMore || mRefreshing || mLoadMoreStartListener == null) {
            return;
        }
        mLoadingMore = true;
        if (mFooter != null) {
            mFooter.setText("正在加载...");
            mFooter.showCircle(true);
        }
        mLoadMoreStartListener.onStart();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = height;
        mHeader.setLayoutParams(lp);
    }

    private boolean isAtTop() {
        // An empty list counts as both top and bottom, so pull and load-more work with no rows.
        if (getChildCount() == 0) {
            return true;
        }
        // The first child must be position 0 and not scrolled up into the top padding.
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    private boolean isAtBottom() {
        if (getChildCount() == 0) {
            return true;
        }
        View last = getChildAt(getChildCount() - 1);
        // The last adapter position must be shown with its bottom inside the bottom padding.
        return getLastVisiblePosition() == getCount() - 1 && last.getBottom() <= getHeight() - getPaddingBottom();
    }
}
