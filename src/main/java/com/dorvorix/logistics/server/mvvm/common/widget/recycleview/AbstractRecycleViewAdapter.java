/*
 * Base adapter that routes row clicks. Each bind stores the row's position as the item view's tag
 * and attaches one shared click listener. That listener reads the tag back and calls onItemClick
 * only when an OnItemClickListener has been set.
 */
package com.dorvorix.logistics.server.mvvm.common.widget.recycleview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecycleViewAdapter extends RecyclerView.Adapter {

    public AbstractRecycleViewAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(mOnCommonClickListener);
    }

    private OnItemClickListener mOnItemClickListener;

    public <T> void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private View.OnClickListener mOnCommonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When no listener is set, clicks are dropped before onItemClick runs, so subclass
            // selection never changes.
            if (mOnItemClickListener != null) {
                onItemClick((Integer) view.getTag(), mOnItemClickListener);
            }
        }
    };

    protected void onItemClick(int position, OnItemClickListener mOnItemClickListener) {

    }
}
