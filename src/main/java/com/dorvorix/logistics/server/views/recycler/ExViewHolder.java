package com.dorvorix.logistics.server.views.recycler;

import android.view.View;

import com.dorvorix.logistics.server.views.adapter.CommonViewHolder;

/**
 * ExCommonAdapter 的 ViewHolder：与 CommonViewHolder 相同，按 id 缓存子 View
 */
public class ExViewHolder extends CommonViewHolder {

    public ExViewHolder(View itemView) {
        super(itemView);
    }
}
