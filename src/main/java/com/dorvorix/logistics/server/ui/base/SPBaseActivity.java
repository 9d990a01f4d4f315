/*
 * Base screen that runs a fixed setup template in onCreate. It creates the two network helpers,
 * applies the light theme, then calls initData, initContentView, ButterKnife binding, initView and
 * startDataRequest in that order, all of them empty hooks for subclasses. The helpers are
 * destroyed in onDestroy, and IBaseView's loading-dialog calls map onto BaseActivity's progress
 * HUD.
 */
package com.dorvorix.logistics.server.ui.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.dorvorix.logistics.server.R;
import com.dorvorix.logistics.server.sp_network.CommonHttpUtil;
import com.dorvorix.logistics.server.sp_network.api.OrderCheckAPIComponent;
import com.dorvorix.logistics.server.util.KLog;

public abstract class SPBaseActivity extends BaseActivity implements IBaseView {

    protected CommonHttpUtil mCommonHttpUtil;
    protected OrderCheckAPIComponent mOrderCheckAPIComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d(getClass().getSimpleName());
        mCommonHttpUtil = new CommonHttpUtil(this);
        mOrderCheckAPIComponent = new OrderCheckAPIComponent(mActivity);


        // 以下是生命周期方法
        setTheme(R.style.AppThemeLight);
        initData();
        initContentView();
        // Binding must follow initContentView, since the views it looks up only exist after the
        // layout is set.
        ButterKnife.bind(this);
        initView();
        startDataRequest();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        KLog.d();
    }

    @Override
    public void showLoadingDialog() {
        progressShow();
    }

    @Override
    public void hideLoadingDialog() {
        progressDismiss();
    }

    /**
     * 销毁时关闭请求池
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCommonHttpUtil != null) {
            mCommonHttpUtil.destroy();
        }
        if (mOrderCheckAPIComponent != null) {
            mOrderCheckAPIComponent.destroy();
        }
    }

    @Override
    public void destroyPresenter() {
    }

    /**
     * 初始数据
     */
    protected void initData() {

    }

    /**
     * 视图初始化
     */
    protected void initContentView() {

    }

    /**
     * 组件初始
     */
    protected void initView() {

    }

    /**
     * 启动请求
     */
    protected void startDataRequest() {
    }

}
