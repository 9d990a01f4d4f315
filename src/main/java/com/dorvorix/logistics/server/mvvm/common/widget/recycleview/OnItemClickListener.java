package com.dorvorix.logistics.server.mvvm.common.widget.recycleview;

/**
 * @param <T> 泛型
 */
public interface OnItemClickListener<T> {
    /**
     * 点击监听
     *
     * @param info
     */
    void onClick(T info);
}
