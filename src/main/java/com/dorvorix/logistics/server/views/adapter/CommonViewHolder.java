package com.dorvorix.logistics.server.views.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * CommonRecyclerViewAdapter 的 ViewHolder：按 id 缓存子 View，并提供链式的 setText / 可见性 / 可用状态 /
 * 点击设置。
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views already looked up, keyed by id, so a recycled row does not search its tree again.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns the child with the given id, or null when the row layout has no such view.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (T) view;
    }

    /**
     * The view must be a TextView (Button and CheckBox included). A null text shows as empty.
     */
    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * visibility is one of View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public CommonViewHolder setViewVisiblity(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * Replaces the view's click listener; null removes it.
     */
    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Enables or disables the view; a disabled view takes no clicks or checks.
     */
    public CommonViewHolder setEnableState(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setEnabled(enable);
        return this;
    }

    /**
     * Detaches the checked-change listeners that the previous bind left on cached check boxes, so
     * restoring the new item's checked state cannot write into the old item.
     */
    public void clearCheckedChangeListeners() {
        for (int i = 0; i < mViews.size(); i++) {
            View view = mViews.valueAt(i);
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setOnCheckedChangeListener(null);
            }
        }
    }
}
