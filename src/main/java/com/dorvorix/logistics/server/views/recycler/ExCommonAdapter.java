package com.dorvorix.logistics.server.views.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用单布局 RecyclerView 适配器。子类给出 getItemLayoutId 并在 convert 中绑定数据；需要位置的
 * 绑定放在 onBindInteraction。setData 保存调用方的 List 本身，调用方原地修改后再 notify 即可。
 */
public abstract class ExCommonAdapter<T> extends RecyclerView.Adapter<ExViewHolder> {

    private final LayoutInflater mInflater;
    private List<T> mDatas = new ArrayList<>();
    /**
     * Position of the row bound last, readable from convert through getCurrentPos.
     */
    private int mCurrentPos = RecyclerView.NO_POSITION;

    public ExCommonAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 行布局
     */
    protected abstract int getItemLayoutId();

    /**
     * Binds one item into its row. getCurrentPos gives the item's position meanwhile.
     */
    protected abstract void convert(ExViewHolder holder, T item);

    /**
     * Runs after convert for every bind, with the item's position. Subclasses put index labels and
     * click handlers here; the base version does nothing further.
     */
    protected void onBindInteraction(ExViewHolder holder, int position) {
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
     * Appends to the list given to setData (so the caller's list grows too) and refreshes, which
     * also ends a pending load-more on ExRecyclerView. A full refresh rather than a range insert,
     * because callers also change the shared list directly. Null or empty input changes nothing.
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, the caller's list included.
     */
    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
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

    /**
     * Items implementing IExModelType get their model type as view type, so rows of different
     * kinds are not recycled into each other.
     */
    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        if (item instanceof IExModelType) {
            return ((IExModelType) item).getModelType();
        }
        return 0;
    }

    @NonNull
    @Override
    public ExViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getItemLayoutId(), parent, false);
        return new ExViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ExViewHolder holder, int position) {
        holder.clearCheckedChangeListeners();
        mCurrentPos = position;
        convert(holder, getItem(position));
        onBindInteraction(holder, position);
    }
}
