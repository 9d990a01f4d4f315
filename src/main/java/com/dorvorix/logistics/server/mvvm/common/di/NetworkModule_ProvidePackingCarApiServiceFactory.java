/*
 * Hands Dagger a PackingCarApiService by resolving a Retrofit from its provider and passing it to
 * NetworkModule.providePackingCarApiService. The Retrofit provider is called on every get(), so
 * that provider's scoping decides whether the same Retrofit instance is reused.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.common.network.apiservice.PackingCarApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidePackingCarApiServiceFactory
    implements Factory<PackingCarApiService> {

  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePackingCarApiServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The Retrofit is resolved first because the module method needs it to build the service.
   */
  @Override public PackingCarApiService get() {
    return providePackingCarApiService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePackingCarApiServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePackingCarApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance. A null from the module method raises a
   * NullPointerException with the fixed message instead of being injected.
   */
  public static PackingCarApiService providePackingCarApiService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providePackingCarApiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
