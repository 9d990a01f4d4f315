/*
 * Supplies a UserApiService to Dagger. get() pulls a Retrofit from the injected provider and
 * passes it to NetworkModule.provideUserApiService, which builds the interface with
 * Retrofit.create. It has the same shape as the packing-car service factory and differs only in
 * the interface produced.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.common.network.apiservice.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideUserApiServiceFactory implements Factory<UserApiService> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideUserApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public UserApiService get() {
        return provideUserApiService(module, retrofitProvider.get());
    }

    public static NetworkModule_ProvideUserApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideUserApiServiceFactory(module, retrofitProvider);
    }

    /**
     * Static path that get() delegates to; Preconditions rejects a null service with a
     * NullPointerException instead of injecting it.
     */
    public static UserApiService provideUserApiService(NetworkModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideUserApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
