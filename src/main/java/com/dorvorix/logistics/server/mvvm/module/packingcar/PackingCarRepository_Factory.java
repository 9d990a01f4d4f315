/*
 * Dagger Factory for PackingCarRepository. It holds Providers for the API service and the
 * scheduler provider, and get() pulls a value from each and passes them to newInstance, which
 * calls the injected constructor. create is the static way to build the factory from those two
 * Providers.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar;

import com.dalberel.almin.scheduler.SchedulersProvider;
import com.dorvorix.logistics.server.mvvm.common.network.apiservice.PackingCarApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackingCarRepository_Factory implements Factory<PackingCarRepository> {
  private final Provider<PackingCarApiService> packingCarApiServiceProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public PackingCarRepository_Factory(Provider<PackingCarApiService> packingCarApiServiceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.packingCarApiServiceProvider = packingCarApiServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public PackingCarRepository get() {
    // Each call builds a new repository from fresh Provider values; this class caches no instance.
    return newInstance(packingCarApiServiceProvider.get(), schedulersProvider.get());
  }

  public static PackingCarRepository_Factory create(
      Provider<PackingCarApiService> packingCarApiServiceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new PackingCarRepository_Factory(packingCarApiServiceProvider, schedulersProvider);
  }

  public static PackingCarRepository newInstance(PackingCarApiService packingCarApiService,
      SchedulersProvider schedulersProvider) {
    return new PackingCarRepository(packingCarApiService, schedulersProvider);
  }
}
