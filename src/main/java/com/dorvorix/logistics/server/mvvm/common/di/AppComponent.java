/*
 * Singleton-scoped root component built from five modules. As an AndroidInjector<MyApplication> it
 * injects the application object, and its builder supplies the Application instance.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import android.app.Application;

import com.dorvorix.logistics.server.MyApplication;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * 应用级组件：注入MyApplication的各类AndroidInjector，并为装车各页面提供ViewModelFactory
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        NetworkModule.class,
        ActivityModule.class,
        ViewModelModule.class})
public interface AppComponent extends AndroidInjector<MyApplication> {

    @Component.Builder
    interface Builder {
        /**
         * Makes the passed Application injectable, for example into AppModule's
         * SharedPreferencesHelper provider; build() throws if this was not called.
         */
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
