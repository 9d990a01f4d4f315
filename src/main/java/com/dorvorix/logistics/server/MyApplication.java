package com.dorvorix.logistics.server;

import android.app.Application;
import android.content.Context;

import com.dorvorix.logistics.server.util.RunModeUtil;

/**
 * 应用入口：保存全局Context并初始化运行模式
 */
public class MyApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        RunModeUtil.initRunMode();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
