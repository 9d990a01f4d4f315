/*
 * Extends RecyclerView with header rows above the caller's rows and a load-more footer below them.
 * setAdapter wraps the caller's adapter in WrapAdapter, which lays out the headers, the inner rows
 * and, while a listener is set, one footer row. WrapAdapter also relays the inner adapter's change
 * notices, shifted by the header count. After each downward scroll, layout pass or scroll stop, a
 * listener checks whether the last data row is visible and then posts one OnLoadMoreListener call.
 * The flags mLoadingMore and mShowFooter are set by that check or by startLoadingMore, and cleared
 * by finishLoadingMore or by inner inserts, removals and full changes.
 */
package com.dorvorix.logistics.server.views.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持头部 View 与上拉加载更多的 RecyclerView。
 * <p>
 * setAdapter 会把调用方的适配器包一层，前面放 addHeaderView 加入的头部，设置了加载监听时末尾再放一个
 * "正在加载..." 的底部条。滑到最后一条数据时回调 OnLoadMoreListener，直到 finishLoadingMore 或适配器数据
 * 变化（新的一页到达）之前不会重复回调。startLoadingMore 显示底部条，finishLoadingMore 隐藏它。
 * 对外的位置（smoothScrollToPosition）都是调用方适配器中的位置，不含头部。
 */
public class ExRecyclerView extends RecyclerView {

    /**
     * 滑到列表底部时回调，用于请求下一页。
     */
    public interface OnLoadMoreListener {
        /**
         * Called from a posted runnable on the view's thread, never inside a layout pass, and at
         * most once until the loading state is cleared.
         */
        void onLoadingMore();
    }

    /**
     * Fixed rows use view types at the bottom of the int range: the footer takes the minimum and
     * header i takes TYPE_HEADER_BASE + i, so two headers get MIN_VALUE + 1 and MIN_VALUE + 2. The
     * caller's view types must stay outside this range, or its rows would be created as headers or
     * the footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;

    /**
     * List order is display order. addHeaderView rejects duplicates, and prepareFixedView detaches
     * a view from any old parent, so each header view is shown by a single holder.
     */
    private final List<View> mHeaderViews = new ArrayList<>();
    /**
     * The footer frame stays in the list; only mFooterContent is toggled. While hidden, the frame
     * wraps a GONE child and takes no height, so the row count never changes with the loading
     * state.
     */
    private FrameLayout mFooterView;
    private View mFooterContent;
    /**
     * Null until a non-null adapter is set; each method here that notifies rows checks it first.
     */
    private WrapAdapter mWrapAdapter;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True from a load-more callback (or startLoadingMore) until finishLoadingMore or new data, so
     * the listener is not called again while a page is on its way.
     */
    private boolean mLoadingMore = false;
    /**
     * Whether the footer text shows. It is kept apart from mLoadingMore because the scroll check
     * holds back callbacks without showing the footer; the footer appears only once
     * startLoadingMore runs.
     */
    private boolean mShowFooter = false;

    public ExRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ExRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Builds the footer in code once per view; every footer holder reuses this same FrameLayout.
     * It then installs the scroll listener that drives load-more.
     */
    private void init(Context context) {
        mFooterView = new FrameLayout(context);
        mFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        // Padding goes through dp2px, so 10 dp at density 3.0 becomes 30 px.
        int padding = dp2px(10);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp2px(20), dp2px(20)));

        TextView tv = new TextView(context);
        tv.setText("正在加载...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvLp.leftMargin = dp2px(8);
        content.addView(tv, tvLp);

        mFooterView.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterContent = content;
        // Hidden until startLoadingMore, so a footer added together with the listener shows
        // nothing at first.
        mFooterContent.setVisibility(View.GONE);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is 0 after a layout pass, which also checks a first page too short to scroll.
                if (dy >= 0) {
                    // Upward scrolls (negative dy) never trigger a load.
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Wraps the adapter with the header views and the load-more footer. Callers keep notifying their
     * own adapter; changes are passed on with the header offset.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(@Nullable Adapter adapter) {
        // A null adapter drops the wrapper. RecyclerView then detaches the old wrapper, whose
        // onDetachedFromRecyclerView unregisters its observer and restores the grid span lookup.
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // A new wrapper is made on each call. Headers and the listener live on the view, so they
        // carry over to the new adapter.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // The old grid's lookup is restored before the switch, and a header-aware lookup is
        // installed on the new manager after it; without this, headers in a grid would take a
        // single cell.
        if (mWrapAdapter != null) {
            mWrapAdapter.removeSpanLookup();
        }
        super.setLayoutManager(layout);
        if (mWrapAdapter != null) {
            mWrapAdapter.installSpanLookup(layout);
        }
    }

    /**
     * Adds a header above the rows; it scrolls with them. Can be called before or after setAdapter.
     */
    public void addHeaderView(View view) {
        // Null and already-added views are ignored, since a view can have only one parent.
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            // The new header comes last among the headers, so it is inserted at index size - 1 and
            // the rows shift down by one; a third header goes in at position 2.
            mWrapAdapter.notifyItemInserted(mHeaderViews.size() - 1);
        }
    }

    public void setOnLoadingMoreListener(OnLoadMoreListener listener) {
        // The footer row exists exactly while a listener is set, so only a change between null and
        // non-null touches the rows.
        boolean hadFooter = mOnLoadMoreListener != null;
        mOnLoadMoreListener = listener;
        boolean hasFooter = listener != null;
        if (mWrapAdapter != null && hadFooter != hasFooter) {
            if (hasFooter) {
                // After the assignment the count already includes the footer, so count - 1 is its
                // position. On removal the count no longer includes it, so the old footer sat at
                // count.
                mWrapAdapter.notifyItemInserted(mWrapAdapter.getItemCount() - 1);
            } else {
                mWrapAdapter.notifyItemRemoved(mWrapAdapter.getItemCount());
            }
        }
    }

    /**
     * Shows the loading footer and holds back further load-more callbacks.
     */
    public void startLoadingMore() {
        // Also set here so that a caller who starts loading on its own is not sent a second
        // callback.
        mLoadingMore = true;
        mShowFooter = true;
        updateFooter();
    }

    /**
     * Hides the loading footer; the next time the last row shows, the listener is called again.
     */
    public void finishLoadingMore() {
        mLoadingMore = false;
        mShowFooter = false;
        updateFooter();
    }

    /**
     * position is a position in the caller's adapter; the header rows are skipped over.
     */
    @Override
    public void smoothScrollToPosition(int position) {
        // With two headers, position 5 scrolls to wrapper position 7.
        super.smoothScrollToPosition(position + mHeaderViews.size());
    }

    private void updateFooter() {
        if (mFooterContent != null) {
            mFooterContent.setVisibility(mShowFooter ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * New rows from the caller's adapter mean the pending page has arrived.
     */
    private void onInnerDataChanged() {
        // Both flags are cleared, so the next scroll that reaches the last row asks for another
        // page. Range changes and moves don't come here.
        mLoadingMore = false;
        mShowFooter = false;
        updateFooter();
    }

    private void checkLoadMore() {
        // An empty inner list never triggers a callback; loading the first page is left to the
        // caller.
        if (mOnLoadMoreListener == null || mLoadingMore || mWrapAdapter == null) {
            return;
        }
        int dataCount = mWrapAdapter.getInnerItemCount();
        if (dataCount <= 0) {
            return;
        }
        int lastVisible = findLastVisiblePosition();
        if (lastVisible == NO_POSITION) {
            return;
        }
        // These are wrapper positions, so the last data row sits at headers + dataCount - 1. With
        // 1 header and 20 rows that is 20, and seeing the footer at 21 triggers as well.
        if (lastVisible >= mHeaderViews.size() + dataCount - 1) {
            // Set before posting, so any check that arrives before the runnable runs returns
            // early.
            mLoadingMore = true;
            // Posted, because this may run inside a layout pass and the listener usually changes
            // views (startLoadingMore) or the adapter.
            post(new Runnable() {
                @Override
                public void run() {
                    // Read again at run time, because the listener may have been cleared after
                    // posting.
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.onLoadingMore();
                    }
                }
            });
        }
    }

    private int findLastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm == null) {
            return NO_POSITION;
        }
        // GridLayoutManager is a LinearLayoutManager, so grids are handled here too.
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position; the largest one stands for the
            // whole list.
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : positions) {
                max = Math.max(max, p);
            }
            return max;
        }
        // For other layout managers, takes the largest adapter position among attached children. A
        // child without a position gives NO_POSITION and does not raise the maximum.
        int childCount = getChildCount();
        int max = NO_POSITION;
        for (int i = 0; i < childCount; i++) {
            max = Math.max(max, getChildAdapterPosition(getChildAt(i)));
        }
        return max;
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Holder for headers and the footer. Binding only fixes their span; their content is set by
     * the caller's views.
     */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Headers, then the caller's rows, then the footer (only while a load-more listener is set).
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter, cast to ViewHolder so its holders pass through unchanged.
         */
        private final Adapter<ViewHolder> mInner;
        /**
         * The grid whose lookup was replaced and the lookup it had before, kept so
         * removeSpanLookup can restore it.
         */
        private GridLayoutManager mSpanLayout;
        private GridLayoutManager.SpanSizeLookup mOldLookup;
        private GridLayoutManager.SpanSizeLookup mSpanLookup;

        /**
         * Maps the inner adapter's notices to wrapper positions by adding the header count.
         */
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change may be a new page, so the loading state is cleared before the
                // refresh; ExCommonAdapter.addData and clearData arrive here.
                onInnerDataChanged();
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onInnerDataChanged();
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onInnerDataChanged();
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only has a single-item move notice, so a wider move becomes a full
                // refresh.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        @SuppressWarnings({"unchecked", "rawtypes"})
        WrapAdapter(Adapter inner) {
            mInner = (Adapter<ViewHolder>) inner;
            // Stable ids can only be set before any observer is registered, which is why this
            // happens in the constructor. Fixed rows report NO_ID.
            setHasStableIds(inner.hasStableIds());
        }

        int getInnerItemCount() {
            return mInner.getItemCount();
        }

        private boolean hasFooter() {
            return mOnLoadMoreListener != null;
        }

        private boolean isInnerPosition(int position) {
            // With 2 headers and 5 rows, positions 2 to 6 are inner rows, 0 and 1 are headers, and
            // 7 is the footer.
            return position >= mHeaderViews.size() && position < mHeaderViews.size() + mInner.getItemCount();
        }

        private boolean isFixedType(int viewType) {
            // Used by the lifecycle callbacks below, so fixed holders never reach the caller's
            // adapter.
            return viewType == TYPE_FOOTER
                    || (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size());
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mInner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaderViews.size()) {
                return TYPE_HEADER_BASE + position;
            }
            if (isInnerPosition(position)) {
                return mInner.getItemViewType(position - mHeaderViews.size());
            }
            // Any position past the inner rows is the footer, which only exists while hasFooter()
            // holds.
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            if (isInnerPosition(position)) {
                return mInner.getItemId(position - mHeaderViews.size());
            }
            return NO_ID;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(prepareFixedView(mFooterView));
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + mHeaderViews.size()) {
                // viewType - TYPE_HEADER_BASE gives the header index, so type MIN_VALUE + 2 is
                // header 1.
                return new FixedViewHolder(prepareFixedView(mHeaderViews.get(viewType - TYPE_HEADER_BASE)));
            }
            return mInner.onCreateViewHolder(parent, viewType);
        }

        /**
         * Detaches the view from an old row and gives it full-width layout params, spanning all
         * columns of a staggered grid.
         */
        private View prepareFixedView(View view) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            ViewGroup.LayoutParams old = view.getLayoutParams();
            // The view keeps its own height and only the width is forced to match the parent;
            // without earlier params it wraps its content.
            int height = old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            } else {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            return view;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isInnerPosition(position)) {
                // The inner adapter sees positions without the header offset.
                mInner.onBindViewHolder(holder, position - mHeaderViews.size());
            } else {
                bindFixed(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isInnerPosition(position)) {
                mInner.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
            } else {
                bindFixed(holder, position);
            }
        }

        private void bindFixed(ViewHolder holder, int position) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            // True only for the footer, whose visibility is reapplied each time it is bound.
            if (!isInnerPosition(position) && position >= mHeaderViews.size()) {
                updateFooter();
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!isFixedType(holder.getItemViewType())) {
                mInner.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            if (!isFixedType(holder.getItemViewType())) {
                return mInner.onFailedToRecycleView(holder);
            }
            // Fixed views have nothing for the caller's adapter to handle. Returning false means
            // RecyclerView does not recycle the holder.
            return false;
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!isFixedType(holder.getItemViewType())) {
                mInner.onViewAttachedToWindow(holder);
            } else {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                        && !((StaggeredGridLayoutManager.LayoutParams) lp).isFullSpan()) {
                    // Params replaced after a layout-manager change lose the full span.
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                    holder.itemView.requestLayout();
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!isFixedType(holder.getItemViewType())) {
                mInner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The observer is registered only while attached and unregistered in
            // onDetachedFromRecyclerView, so a replaced wrapper stops relaying.
            mInner.registerAdapterDataObserver(mObserver);
            mInner.onAttachedToRecyclerView(recyclerView);
            LayoutManager lm = recyclerView.getLayoutManager();
            installSpanLookup(lm);
        }

        private void installSpanLookup(LayoutManager lm) {
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager glm = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup old = glm.getSpanSizeLookup();
                // Headers and the footer take every column, while inner rows ask the grid's
                // earlier lookup with the shifted position. With 3 columns and 1 header, position
                // 0 gets 3 and position 1 gets old.getSpanSize(0). Without an earlier lookup, each
                // inner row takes one column.
                mSpanLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (!isInnerPosition(position)) {
                            return glm.getSpanCount();
                        }
                        return old != null ? old.getSpanSize(position - mHeaderViews.size()) : 1;
                    }
                };
                mSpanLayout = glm;
                mOldLookup = old;
                glm.setSpanSizeLookup(mSpanLookup);
            }
        }

        private void removeSpanLookup() {
            // Restores only if the grid still uses this lookup, so a lookup the caller set later
            // is kept.
            if (mSpanLayout != null && mSpanLayout.getSpanSizeLookup() == mSpanLookup) {
                mSpanLayout.setSpanSizeLookup(mOldLookup);
            }
            mSpanLayout = null;
            mOldLookup = null;
            mSpanLookup = null;
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.unregisterAdapterDataObserver(mObserver);
            mInner.onDetachedFromRecyclerView(recyclerView);
            removeSpanLookup();
        }
    }
}
