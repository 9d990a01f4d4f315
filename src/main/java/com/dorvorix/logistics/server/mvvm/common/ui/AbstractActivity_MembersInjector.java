/*
 * Injects the dependencies AbstractActivity inherits: two fragment injectors and the ViewModel
 * factory. The three providers are stored at construction, and each injectMembers call asks every
 * provider for a value and passes it to the superclasses' static injection helpers. create is the
 * static entry point and just wraps the providers in a new injector.
 */
package com.dorvorix.logistics.server.mvvm.common.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.state.PageState;
import com.dalberel.almin.ui.AbstractBtlActivity_MembersInjector;
import com.dalberel.almin.ui.XDaggerAppCompatActivity_MembersInjector;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AbstractActivity_MembersInjector<VM extends AbstractBtlViewModel, S extends PageState> implements MembersInjector<AbstractActivity<VM, S>> {
  /**
   * Provides the injector for androidx fragments; the next field covers the framework
   * android.app.Fragment type.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Source of the factory that AbstractBtlActivity uses to build its ViewModel.
   */
  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AbstractActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static <VM extends AbstractBtlViewModel, S extends PageState> MembersInjector<AbstractActivity<VM, S>> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AbstractActivity_MembersInjector<>(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  /**
   * Injection follows the class hierarchy: the XDaggerAppCompatActivity fields come first, then
   * AbstractBtlActivity's ViewModel factory. get() is called on every injection, so a provider
   * that is not scoped may supply a new object each time.
   */
  @Override
  public void injectMembers(AbstractActivity<VM, S> instance) {
    XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    AbstractBtlActivity_MembersInjector.injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }
}
