/*
 * DaggerApplication's onCreate injects this object with the component that applicationInjector
 * builds. After that, the static context is stored so code without a Context of its own can reach
 * one through getAppContext().
 */
package com.dorvorix.logistics.server;

import android.content.Context;

import com.dorvorix.logistics.server.mvvm.common.di.DaggerAppComponent;
import com.dorvorix.logistics.server.util.RunModeUtil;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/**
 * 应用入口：由DaggerAppComponent注入（装车各页面经AndroidInjection取得依赖），保存全局Context并初始化运行模式
 */
public class MyApplication extends DaggerApplication {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate(), so getAppContext() returns null until this line has
        // run.
        appContext = getApplicationContext();
        RunModeUtil.initRunMode();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().application(this).build();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
