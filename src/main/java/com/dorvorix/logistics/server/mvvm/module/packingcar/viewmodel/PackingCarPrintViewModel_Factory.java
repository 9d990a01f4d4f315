/*
 * Dagger Factory that creates PackingCarPrintViewModel, taking the repository from an injected
 * Provider.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackingCarPrintViewModel_Factory implements Factory<PackingCarPrintViewModel> {
  /**
   * Stored unresolved, so each get call asks the provider again.
   */
  private final Provider<PackingCarRepository> packingCarRepositoryProvider;

  public PackingCarPrintViewModel_Factory(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    this.packingCarRepositoryProvider = packingCarRepositoryProvider;
  }

  @Override
  public PackingCarPrintViewModel get() {
    // Each call builds a new view model, and any sharing of the repository comes from the
    // provider's binding.
    return newInstance(packingCarRepositoryProvider.get());
  }

  public static PackingCarPrintViewModel_Factory create(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    return new PackingCarPrintViewModel_Factory(packingCarRepositoryProvider);
  }

  /**
   * Static shortcut that constructs the view model from a repository already in hand.
   */
  public static PackingCarPrintViewModel newInstance(PackingCarRepository packingCarRepository) {
    return new PackingCarPrintViewModel(packingCarRepository);
  }
}
