/*
 * Dagger Factory that builds PackingCarDetailViewModel from a repository taken from the injected
 * Provider.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackingCarDetailViewModel_Factory implements Factory<PackingCarDetailViewModel> {
  /**
   * The provider is kept and queried on each call, not resolved once at construction.
   */
  private final Provider<PackingCarRepository> packingCarRepositoryProvider;

  public PackingCarDetailViewModel_Factory(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    this.packingCarRepositoryProvider = packingCarRepositoryProvider;
  }

  @Override
  public PackingCarDetailViewModel get() {
    // Whether two instances share one repository depends on how the provider is bound.
    return newInstance(packingCarRepositoryProvider.get());
  }

  public static PackingCarDetailViewModel_Factory create(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    return new PackingCarDetailViewModel_Factory(packingCarRepositoryProvider);
  }

  /**
   * Builds the view model straight from a repository, with no provider involved.
   */
  public static PackingCarDetailViewModel newInstance(PackingCarRepository packingCarRepository) {
    return new PackingCarDetailViewModel(packingCarRepository);
  }
}
