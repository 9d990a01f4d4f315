package com.dalberel.almin.state;

/**
 * 页面状态：ViewModel通过页面状态事件通知页面，页面在onPageStateChange中处理。
 * 每个页面可扩展自己的状态常量。
 */
public interface PageState {
    /**
     * 开始加载，页面显示加载框
     */
    String LOADING = "loading";
    /**
     * 加载结束，页面隐藏加载框
     */
    String FINISH = "finish";
}
