/*
 * Adds single selection to the base adapter. mChoicePosition holds the selected row or -1, and a
 * SparseBooleanArray holds per-row flags read during binding. Binding forwards each row's state to
 * the subclass's three-argument onBindViewHolder.
 */
package com.dorvorix.logistics.server.mvvm.common.widget.recycleview;

import android.util.SparseBooleanArray;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 单选适配器
 */
public abstract class AbsSingleChoiceRecycleViewAdapter extends AbstractRecycleViewAdapter {

    private SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
    private int mChoicePosition;
    private static final int WITHOUT_CHOICE_POSITION = -1;

    public AbsSingleChoiceRecycleViewAdapter() {
        mChoicePosition = WITHOUT_CHOICE_POSITION;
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
    protected void onItemClick(int position, OnItemClickListener mOnItemClickListener) {
        // With row 3 selected, clicking 5 clears 3, selects 5 and redraws both. Clicking 3 again
        // clears and redraws it and leaves no selection. With nothing selected, the clicked row
        // simply becomes the choice.
        if (mChoicePosition >= 0) {
            mSparseBooleanArray.put(mChoicePosition, false);
            notifyItemChanged(mChoicePosition);

            if (mChoicePosition != position) {
                mChoicePosition = position;
                mSparseBooleanArray.put(mChoicePosition, true);
                notifyItemChanged(mChoicePosition);
            } else {
                mChoicePosition = WITHOUT_CHOICE_POSITION;
            }
        } else {
            mChoicePosition = position;
            mSparseBooleanArray.put(mChoicePosition, true);
            notifyItemChanged(mChoicePosition);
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
     * 获取选择的位置
     */
    protected int getChoicePosition() {
        // Returns -1 when no row is selected, so callers must check for it before using the value
        // as a position.
        return mChoicePosition;
    }

    /**
     * 重置选择效果
     */
    protected void resetChoice() {
        // Nothing is redrawn here; visible rows keep their old look until they are rebound.
        mChoicePosition = WITHOUT_CHOICE_POSITION;
        mSparseBooleanArray.clear();
    }
}
