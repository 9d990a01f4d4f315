/*
 * Injects PackingCarSearchActivity's members with Dagger: it holds three providers and, on
 * injection, passes each provider's value to a static setter on a base class. The two fragment
 * injectors go through XDaggerAppCompatActivity's setters and the view model factory through
 * AbstractBtlActivity's setter.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.ui.AbstractBtlActivity_MembersInjector;
import com.dalberel.almin.ui.XDaggerAppCompatActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PackingCarSearchActivity_MembersInjector implements MembersInjector<PackingCarSearchActivity> {
  /**
   * Supplies the injector for androidx support fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  /**
   * Supplies the injector for framework android.app fragments, kept apart from the support one.
   */
  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Supplies the factory the base activity uses to build its view model.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public PackingCarSearchActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  /**
   * Static factory that Dagger's generated component can call; it only wraps the three providers.
   */
  public static MembersInjector<PackingCarSearchActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new PackingCarSearchActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PackingCarSearchActivity instance) {
    // Each get() call is made per injection, so the provider decides whether the same instance is
    // reused.
    XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }
}
