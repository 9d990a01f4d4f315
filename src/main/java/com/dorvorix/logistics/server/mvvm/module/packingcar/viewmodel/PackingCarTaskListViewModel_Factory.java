/*
 * Builds PackingCarTaskListViewModel instances for Dagger: get() pulls a repository from the
 * provider on each call and passes it to the constructor, so each get() yields a new view model.
 * create wraps a provider in a factory, while newInstance skips the provider and takes a
 * repository directly.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackingCarTaskListViewModel_Factory implements Factory<PackingCarTaskListViewModel> {
  private final Provider<PackingCarRepository> packingCarRepositoryProvider;

  public PackingCarTaskListViewModel_Factory(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    this.packingCarRepositoryProvider = packingCarRepositoryProvider;
  }

  @Override
  public PackingCarTaskListViewModel get() {
    return new PackingCarTaskListViewModel(packingCarRepositoryProvider.get());
  }

  public static PackingCarTaskListViewModel_Factory create(
      Provider<PackingCarRepository> packingCarRepositoryProvider) {
    return new PackingCarTaskListViewModel_Factory(packingCarRepositoryProvider);
  }

  public static PackingCarTaskListViewModel newInstance(
      PackingCarRepository packingCarRepository) {
    return new PackingCarTaskListViewModel(packingCarRepository);
  }
}
