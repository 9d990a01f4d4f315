/*
 * Dagger factory for HolderViewModel. One stateless factory instance is shared, while get() and
 * newInstance() each construct a new ViewModel.
 */
package com.dorvorix.logistics.server.mvvm.common.ui;

import dagger.internal.Factory;

public final class HolderViewModel_Factory implements Factory<HolderViewModel> {
  private static final HolderViewModel_Factory INSTANCE = new HolderViewModel_Factory();

  @Override
  public HolderViewModel get() {
    return new HolderViewModel();
  }

  public static HolderViewModel_Factory create() {
    return INSTANCE;
  }

  public static HolderViewModel newInstance() {
    return new HolderViewModel();
  }
}
