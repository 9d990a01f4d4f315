/*
 * Supplies app-wide objects to AppComponent. The three @Singleton providers run once per
 * component, so every injection site shares one ImageLoader, one SchedulersProvider and one
 * SharedPreferencesHelper.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import android.app.Application;
import android.content.Context;

import com.dalberel.almin.imagerloader.ImageLoader;
import com.dalberel.almin.scheduler.SchedulersProvider;
import com.dorvorix.logistics.server.MyApplication;
import com.dorvorix.logistics.server.mvvm.common.helper.SharedPreferencesHelper;
import com.dorvorix.logistics.server.mvvm.common.imagerloader.GlideImageLoader;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * 应用级依赖：Context、图片加载、线程调度、SharedPreferences
 */
@Module
public class AppModule {

    /**
     * Unscoped: each injection calls getApplicationContext() again instead of reusing an earlier
     * result.
     */
    @Provides
    Context provideContext(MyApplication application) {
        return application.getApplicationContext();
    }

    @Singleton
    @Provides
    ImageLoader provideImageLoader() {
        return new GlideImageLoader();
    }

    @Singleton
    @Provides
    SchedulersProvider provideSchedulersProvider() {
        return new SchedulersProvider();
    }

    @Singleton
    @Provides
    SharedPreferencesHelper provideSharedPreferencesHelper(Application application) {
        return new SharedPreferencesHelper(application);
    }
}
