package com.dorvorix.logistics.server.views.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorvorix.logistics.server.views.adapter.CommonRecyclerViewAdapter;
import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

import java.util.List;

/**
 * ExRecyclerView 的通用适配器：CommonRecyclerViewAdapter 加上按 IExModelType 区分行类型、追加与清空数据；
 * 子类在 convert / onBindInteraction 中拿到 ExViewHolder。
 */
public abstract class ExCommonAdapter<T> extends CommonRecyclerViewAdapter<T> {

    public ExCommonAdapter(Context context) {
        super(context);
    }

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

    @Override
    protected final void convert(CommonViewHolder holder, T item) {
        convert((ExViewHolder) holder, item);
    }

    @Override
    protected final void onBindInteraction(CommonViewHolder holder, int position) {
        onBindInteraction((ExViewHolder) holder, position);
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
        getData().addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, the caller's list included.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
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
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false));
    }
}
