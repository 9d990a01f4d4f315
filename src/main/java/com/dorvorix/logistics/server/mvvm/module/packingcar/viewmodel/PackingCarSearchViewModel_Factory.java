/*
 * Dagger Factory that creates PackingCarSearchViewModel from a repository supplied by an injected
 * Provider.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackingCarSearchViewModel_Factory implements Factory<PackingCarSearchViewModel> {
  /**
   * Kept as a provider, so every get call resolves the repository again.
   */
  private final Provider<PackingCarRepository> packingCarRepositoryProvider;

  public PackingCarSearchViewModel_Factory(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    this.packingCarRepositoryProvider = packingCarRepositoryProvider;
  }

  @Override
  public PackingCarSearchViewModel get() {
    // Each call returns a new view model. Any sharing of the repository depends on the provider's
    // binding.
    return newInstance(packingCarRepositoryProvider.get());
  }

  public static PackingCarSearchViewModel_Factory create(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    return new PackingCarSearchViewModel_Factory(packingCarRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository, without a provider.
   */
  public static PackingCarSearchViewModel newInstance(PackingCarRepository packingCarRepository) {
    return new PackingCarSearchViewModel(packingCarRepository);
  }
}
