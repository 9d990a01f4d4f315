/*
 * Injects the base-class fields of a PackingCarScanPackageActivity. It keeps three providers,
 * taken either through the constructor or through the static create method, and resolves nothing
 * until injectMembers is called. At that point each provider's get is called once. The results go,
 * in order, to the support-fragment and framework-fragment injector setters of one base activity
 * and to the view-model-factory setter of the other. The activity's own fields, such as its views
 * and dialogs, are not touched here; only the three inherited members are set. Repeated injections
 * call get again, so whether instances are shared depends on how each provider is bound.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.ui.AbstractBtlActivity_MembersInjector;
import com.dalberel.almin.ui.XDaggerAppCompatActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PackingCarScanPackageActivity_MembersInjector implements MembersInjector<PackingCarScanPackageActivity> {
  /**
   * Supplies the dispatching injector for androidx fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Supplies the ViewModelProvider.Factory passed to the base activity's setter.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public PackingCarScanPackageActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<PackingCarScanPackageActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new PackingCarScanPackageActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PackingCarScanPackageActivity instance) {
    // Fragment injectors are set first and the view-model factory last, each from a fresh get
    // call.
    XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }
}
