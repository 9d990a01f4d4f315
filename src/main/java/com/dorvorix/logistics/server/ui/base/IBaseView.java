package com.dorvorix.logistics.server.ui.base;

/**
 * 视图接口
 */

public interface IBaseView {

    /**
     * 显示进度弹窗
     */
    void showLoadingDialog();

    /**
     * 隐藏进度弹窗
     */
    void hideLoadingDialog();

    /**
     * 解绑presenter
     */
    void destroyPresenter();
}
