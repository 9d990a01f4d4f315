package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Stands in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh.layout, not
 * served): called when the user pulls the content down far enough and lets go.
 */
public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
}
