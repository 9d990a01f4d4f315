package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

/**
 * Stands in for com.liaoinstan.springview's SpringView (the library is not served): a
 * pull-to-refresh container around one list. Dragging the list down while it is at its top shows
 * the header; released once the header is fully out, it calls OnFreshListener.onRefresh. Dragging
 * it up at its bottom does the same with the footer and onLoadmore. The list stays pulled out until
 * onFinishFreshAndLoad, and no new pull starts before that.
 */
public class SpringView extends FrameLayout {

    /**
     * 下拉刷新 / 上拉加载回调。
     */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final int mTouchSlop;
    /**
     * Height of the header and footer, and the pull needed to trigger them.
     */
    private final int mTriggerHeight;
    private OnFreshListener mListener;
    private DefaultHeader mHeader;
    private DefaultFooter mFooter;
    private int mState = STATE_IDLE;
    private float mDownY;
    /**
     * 1 while the list is pulled down, -1 while it is pulled up, 0 when no pull is going on.
     */
    private int mPull;
    private float mOffset;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnFreshListener listener) {
        mListener = listener;
    }

    public void setHeader(DefaultHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addEdge(header, Gravity.TOP);
    }

    public void setFooter(DefaultFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addEdge(footer, Gravity.BOTTOM);
    }

    /**
     * Ends a refresh or a load-more: the list springs back and the header and footer hide.
     */
    public void onFinishFreshAndLoad() {
        mState = STATE_IDLE;
        mPull = 0;
        moveContent(0);
    }

    /**
     * The header and footer sit behind the list, which is moved aside to uncover them.
     */
    private void addEdge(View edge, int gravity) {
        edge.setVisibility(INVISIBLE);
        addView(edge, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, gravity));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                super.dispatchTouchEvent(ev);
                // The rest of the gesture is wanted even when the list ignores the touch (an
                // empty list), so that it can still be pulled.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPull == 0 && mState == STATE_IDLE) {
                    if (dy > mTouchSlop && mHeader != null && !canContentScroll(-1)) {
                        startPull(1, ev);
                    } else if (dy < -mTouchSlop && mFooter != null && !canContentScroll(1)) {
                        startPull(-1, ev);
                    }
                }
                if (mPull != 0) {
                    // The list follows the finger at half its speed.
                    moveContent(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Takes the gesture over from the list, which gets a cancel so it neither scrolls nor clicks.
     */
    private void startPull(int direction, MotionEvent ev) {
        mPull = direction;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release(boolean up) {
        int pull = mPull;
        mPull = 0;
        if (up && Math.abs(mOffset) >= mTriggerHeight && mListener != null) {
            if (pull > 0) {
                mState = STATE_REFRESHING;
                moveContent(mTriggerHeight);
                mListener.onRefresh();
            } else {
                mState = STATE_LOADING;
                moveContent(-mTriggerHeight);
                mListener.onLoadmore();
            }
        } else {
            moveContent(0);
        }
    }

    private void moveContent(float offset) {
        mOffset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        boolean reached = Math.abs(offset) >= mTriggerHeight;
        if (mHeader != null) {
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            mHeader.setText(mState == STATE_REFRESHING ? "正在刷新..." : reached ? "释放刷新" : "下拉刷新");
        }
        if (mFooter != null) {
            mFooter.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            mFooter.setText(mState == STATE_LOADING ? "正在加载..." : reached ? "释放加载" : "上拉加载更多");
        }
    }

    private boolean canContentScroll(int direction) {
        View content = getContent();
        return content != null && content.canScrollVertically(direction);
    }

    /**
     * The list is the child that is neither the header nor the footer.
     */
    private View getContent() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }
}
