/*
 * Adapts NetworkModule.provideRetrofitManager as a Factory with no dependencies. Each get() calls
 * the module method, which runs init again with a new configuration object before returning the
 * instance.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.common.network.RetrofitManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideRetrofitManagerFactory
    implements Factory<RetrofitManager> {

  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitManagerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override public RetrofitManager get() {
    return provideRetrofitManager(module);
  }

  public static NetworkModule_ProvideRetrofitManagerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitManagerFactory(module);
  }

  /**
   * Static form that get() delegates to; a null manager raises a NullPointerException with the
   * fixed message.
   */
  public static RetrofitManager provideRetrofitManager(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideRetrofitManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
