package com.dorvorix.logistics.server.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用单布局 RecyclerView 适配器。子类给出 getItemLayoutId 并在 convert 中绑定一行；需要位置的绑定可放在
 * onBindInteraction。setData 保存调用方的 List 本身，调用方原地修改后 notifyDataSetChanged 即可刷新。
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    private final LayoutInflater mInflater;
    private List<T> mDatas = new ArrayList<>();
    /**
     * Position of the row bound last, readable from convert through getCurrentPos.
     */
    private int mCurrentPos = RecyclerView.NO_POSITION;

    public CommonRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 行布局
     */
    protected abstract int getItemLayoutId();

    /**
     * Binds one item into its row. getCurrentPos gives the item's position meanwhile.
     */
    protected abstract void convert(CommonViewHolder holder, T item);

    /**
     * Runs after convert for every bind, with the item's position. The base version does nothing
     * further, so overriding it without calling super is fine.
     */
    protected void onBindInteraction(CommonViewHolder holder, int position) {
    }

    /**
     * Keeps the given list itself (not a copy), so later in-place changes show after a notify. A
     * null list is treated as empty.
     */
    public void setData(List<T> data) {
        mDatas = (data == null) ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * The list given to setData (an empty list before that), never null.
     */
    public List<T> getData() {
        return mDatas;
    }

    /**
     * Returns null for a position outside the list.
     */
    public T getItem(int position) {
        if (position < 0 || position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    /**
     * The position of the row being bound while convert or onBindInteraction runs. Read later (for
     * example inside a click listener) it gives the row bound last, not the clicked row, so capture
     * it in a local during the bind when the clicked row's position is needed.
     */
    protected int getCurrentPos() {
        return mCurrentPos;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getItemLayoutId(), parent, false);
        return new CommonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        holder.clearCheckedChangeListeners();
        mCurrentPos = position;
        convert(holder, getItem(position));
        onBindInteraction(holder, position);
    }
}
