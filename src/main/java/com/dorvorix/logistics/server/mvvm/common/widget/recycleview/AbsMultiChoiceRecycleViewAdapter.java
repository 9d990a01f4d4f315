/*
 * Adds capped multi-selection to the base adapter. Clicking a row toggles it in a
 * SparseBooleanArray, which binding reads, and in a list of chosen positions kept in click order,
 * limited to getMaxChoiceCount. Each bind hands the row's state to the subclass's three-argument
 * onBindViewHolder.
 */
package com.dorvorix.logistics.server.mvvm.common.widget.recycleview;

import android.content.Context;
import android.util.SparseBooleanArray;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsMultiChoiceRecycleViewAdapter extends AbstractRecycleViewAdapter {

    private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
    private Context mContext;
    private List<Integer> mChoicePositions;

    public AbsMultiChoiceRecycleViewAdapter() {
        mChoicePositions = new ArrayList<>(getMaxChoiceCount());
    }

    @CallSuper
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        onBindViewHolder(holder, position, isChoice(position));
    }

    /**
     * Item 绑定事件被回调
     *
     * @param holder
     * @param position 位置
     * @param isChoice 是否被选择
     */
    protected abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, boolean isChoice);


    @CallSuper
    @Override
    protected void onItemClick(int position, OnItemClickListener onItemClickListener) {
        // Capacity is checked first, so deselecting still works when the list is full. With a cap
        // of 2 and choices [1, 4], clicking 4 removes it, but clicking 6 only prints a notice and
        // changes nothing.
        boolean hasChoice = mChoicePositions.size() < getMaxChoiceCount();
        if (mSparseBooleanArray.get(position)) {
            // The Integer cast selects remove(Object), which deletes the value 4 rather than
            // treating 4 as a list index.
            mChoicePositions.remove((Integer) position);
            mSparseBooleanArray.put(position, false);
            notifyItemChanged(position);
        } else if (hasChoice) {
            mSparseBooleanArray.put(position, true);
            notifyItemChanged(position);
            mChoicePositions.add(position);
        } else {
            System.out.println("     提示 超出提示 超出  ");
        }
    }

    /**
     * 是否被选定
     *
     * @param position
     */
    protected boolean isChoice(int position) {
        return mSparseBooleanArray.get(position);
    }

    /**
     * 是否有选择对象
     */
    public boolean hasChoice() {
        return mChoicePositions.size() > 0;
    }

    /**
     * 获取最大可选数量
     */
    protected abstract int getMaxChoiceCount();

    /**
     * 获取选择对象集合
     */
    protected List<Integer> getChoicePositions() {
        // Returns the live list, so changes a caller makes to it alter the selection state.
        return mChoicePositions;
    }

    /**
     * 重置选择效果
     */
    protected void resetChoice() {
        // Nothing is redrawn here; visible rows keep their old look until they are rebound.
        mSparseBooleanArray.clear();
        mChoicePositions.clear();
    }
}
