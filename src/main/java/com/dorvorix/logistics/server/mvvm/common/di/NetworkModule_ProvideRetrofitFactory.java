/*
 * Produces a Retrofit for Dagger by taking a RetrofitManager from its provider and asking
 * NetworkModule.provideRetrofit to read the Retrofit from it. The manager is fetched only when
 * get() runs, so the manager's provide step, which calls init, has completed before its Retrofit
 * is read.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.common.network.RetrofitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetworkModule module;

    private final Provider<RetrofitManager> retrofitManagerProvider;

    public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<RetrofitManager> retrofitManagerProvider) {
        this.module = module;
        this.retrofitManagerProvider = retrofitManagerProvider;
    }

    public Retrofit get() {
        return provideRetrofit(module, retrofitManagerProvider.get());
    }

    public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module, Provider<RetrofitManager> retrofitManagerProvider) {
        return new NetworkModule_ProvideRetrofitFactory(module, retrofitManagerProvider);
    }

    /**
     * checkNotNull turns a null Retrofit from the manager into an immediate NullPointerException
     * before it reaches the API service factories that take it as input.
     */
    public static Retrofit provideRetrofit(NetworkModule instance, RetrofitManager retrofitManager) {
        return Preconditions.checkNotNull(instance.provideRetrofit(retrofitManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
