/*
 * Dagger members injector for DaysQueryEditActivity that leaves VM and S open. It holds three
 * providers. On injectMembers it writes the support and framework fragment injectors and the
 * ViewModel factory into the activity through the superclass helper injectors. One injector can
 * serve every instance of the type, because the providers are only read during injection.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.state.PageState;
import com.dalberel.almin.ui.AbstractBtlActivity_MembersInjector;
import com.dalberel.almin.ui.XDaggerAppCompatActivity_MembersInjector;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class DaysQueryEditActivity_MembersInjector<VM extends AbstractBtlViewModel,S extends PageState> implements MembersInjector<DaysQueryEditActivity<VM, S>> {

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Source of the factory stored through
   * AbstractBtlActivity_MembersInjector.injectMViewModelFactory.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  /**
   * Only keeps references; nothing is resolved at construction.
   */
  public DaysQueryEditActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  /**
   * Static equivalent of the constructor. The diamond lets VM and S be inferred from the caller's
   * target type.
   */
  public static <VM extends AbstractBtlViewModel, S extends PageState> MembersInjector<DaysQueryEditActivity<VM, S>> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new DaysQueryEditActivity_MembersInjector<>(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  /**
   * Each provider's get() is called on every injection, so the providers decide whether instances
   * are shared or created new.
   */
  @Override
  public void injectMembers(DaysQueryEditActivity<VM, S> instance) {
    XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }
}
