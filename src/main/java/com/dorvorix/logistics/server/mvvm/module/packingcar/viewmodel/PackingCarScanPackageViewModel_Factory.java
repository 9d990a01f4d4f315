/*
 * Dagger Factory that produces PackingCarScanPackageViewModel, reading its repository from an
 * injected Provider.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackingCarScanPackageViewModel_Factory
    implements Factory<PackingCarScanPackageViewModel> {
  /**
   * The provider is kept rather than its value, so the repository is fetched anew for each
   * instance.
   */
  private final Provider<PackingCarRepository> packingCarRepositoryProvider;

  public PackingCarScanPackageViewModel_Factory(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    this.packingCarRepositoryProvider = packingCarRepositoryProvider;
  }

  @Override
  public PackingCarScanPackageViewModel get() {
    // Delegates to newInstance, so both paths create the view model the same way.
    return newInstance(packingCarRepositoryProvider.get());
  }

  public static PackingCarScanPackageViewModel_Factory create(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    return new PackingCarScanPackageViewModel_Factory(packingCarRepositoryProvider);
  }

  /**
   * Constructs the view model directly from a given repository, bypassing the provider.
   */
  public static PackingCarScanPackageViewModel newInstance(PackingCarRepository packingCarRepository) {
    return new PackingCarScanPackageViewModel(packingCarRepository);
  }
}
