/*
 * Dagger Factory that builds PackingCarStateListViewModel, obtaining the repository from an
 * injected Provider.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackingCarStateListViewModel_Factory
    implements Factory<PackingCarStateListViewModel> {
  /**
   * Stored as a provider and resolved again inside each get call.
   */
  private final Provider<PackingCarRepository> packingCarRepositoryProvider;

  public PackingCarStateListViewModel_Factory(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    this.packingCarRepositoryProvider = packingCarRepositoryProvider;
  }

  @Override
  public PackingCarStateListViewModel get() {
    // A new view model is made on each call, and each one keeps its own paging counter.
    return newInstance(packingCarRepositoryProvider.get());
  }

  public static PackingCarStateListViewModel_Factory create(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    return new PackingCarStateListViewModel_Factory(packingCarRepositoryProvider);
  }

  /**
   * Static way to construct the view model from a repository already available.
   */
  public static PackingCarStateListViewModel newInstance(PackingCarRepository packingCarRepository) {
    return new PackingCarStateListViewModel(packingCarRepository);
  }
}
