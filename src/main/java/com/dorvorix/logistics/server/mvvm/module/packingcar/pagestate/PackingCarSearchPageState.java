/*
 * Defines the string keys a search page state can carry: one for opening the packing page, two for
 * showing or hiding the not-found hint.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.pagestate;

import com.dalberel.almin.state.PageState;

/**
 * 摆渡车搜索页面的状态
 */
public interface PackingCarSearchPageState extends PageState {
    String NAVIGATION_START_PACKING = "navigation_start_packing";//跳转到摆渡车打包页面
    String SHOW_NO_RESULT = "show_no_result";//显示未找到车牌号提示
    String HIDE_NO_RESULT = "hide_no_result";//隐藏未找到车牌号提示
}
