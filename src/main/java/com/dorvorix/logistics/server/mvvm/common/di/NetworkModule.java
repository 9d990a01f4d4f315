/*
 * Declares the network graph as a chain. A configured RetrofitManager exposes its Retrofit, and
 * that Retrofit builds both API service interfaces. Every binding is @Singleton, so within a
 * singleton-scoped component each step runs once and later requests reuse its object.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.common.network.LSRetrofitConguration;
import com.dorvorix.logistics.server.mvvm.common.network.RetrofitManager;
import com.dorvorix.logistics.server.mvvm.common.network.apiservice.PackingCarApiService;
import com.dorvorix.logistics.server.mvvm.common.network.apiservice.UserApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Module
public class NetworkModule {

    @Singleton
    @Provides
    RetrofitManager provideRetrofitManager() {
        // provideRetrofit takes this method's result as its parameter, so Dagger always runs this
        // init before getRetrofit is read.
        RetrofitManager.getInstance().init(new LSRetrofitConguration());
        return RetrofitManager.getInstance();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(RetrofitManager retrofitManager) {
        return retrofitManager.getRetrofit();
    }

    /**
     * Retrofit.create builds an implementation of the annotated interface from this shared
     * Retrofit's configuration.
     */
    @Singleton
    @Provides
    UserApiService provideUserApiService(Retrofit retrofit) {
        return retrofit.create(UserApiService.class);
    }

    @Singleton
    @Provides
    PackingCarApiService providePackingCarApiService(Retrofit retrofit) {
        return retrofit.create(PackingCarApiService.class);
    }
}
