/*
 * Fills AbstractBtlActivity's injected fields from providers. injectMembers first sets the two
 * fragment injectors inherited from XDaggerAppCompatActivity through that class's static setters,
 * then the ViewModel factory. Each provider is asked for a value on every injection call, not once
 * at construction. The setters write the package-private fields directly, which needs this class
 * to sit in the activity's package.
 */
package com.dalberel.almin.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.state.PageState;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for AbstractBtlActivity: the fragment injectors of
 * XDaggerAppCompatActivity, then the ViewModel factory.
 */
public final class AbstractBtlActivity_MembersInjector<VM extends AbstractBtlViewModel, S extends PageState> implements MembersInjector<AbstractBtlActivity<VM, S>> {
  /**
   * Providers are held in the order injectMembers uses them: androidx fragment injector, framework
   * fragment injector, then the ViewModel factory.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  public AbstractBtlActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  /**
   * The type parameters only carry the activity's generics through; the same injector logic serves
   * any VM and S.
   */
  public static <VM extends AbstractBtlViewModel, S extends PageState> MembersInjector<AbstractBtlActivity<VM, S>> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider) {
    return new AbstractBtlActivity_MembersInjector<>(
        supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbstractBtlActivity<VM, S> instance) {
    // Superclass fields are set first, then the subclass's own field.
    XDaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    XDaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static <VM extends AbstractBtlViewModel, S extends PageState> void injectMViewModelFactory(
      AbstractBtlActivity<VM, S> instance, ViewModelProvider.Factory mViewModelFactory) {
    // This must be set before AbstractBtlActivity.onCreate reaches getViewModel, which builds its
    // ViewModelProvider from this field.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
