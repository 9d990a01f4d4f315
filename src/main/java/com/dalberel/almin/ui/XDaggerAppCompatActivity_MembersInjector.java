/*
 * Sets XDaggerAppCompatActivity's two fragment-injector fields from providers. injectMembers pulls
 * a value from each provider per call and writes it through the static setters. Subclass
 * injectors, such as AbstractBtlActivity's, call the same setters for these inherited fields.
 */
package com.dalberel.almin.ui;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for XDaggerAppCompatActivity's two fragment injectors.
 */
public final class XDaggerAppCompatActivity_MembersInjector implements MembersInjector<XDaggerAppCompatActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Providers are stored, not resolved, so the graph behind them is consulted only when an
   * activity is actually injected.
   */
  public XDaggerAppCompatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
  }

  public static MembersInjector<XDaggerAppCompatActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider) {
    return new XDaggerAppCompatActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(XDaggerAppCompatActivity instance) {
    // The androidx injector is set before the framework one; neither setter depends on the other.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
  }

  public static void injectSupportFragmentInjector(XDaggerAppCompatActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // The field is written as given, with no null check, so supportFragmentInjector() later
    // returns exactly what the provider supplied.
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectFrameworkFragmentInjector(XDaggerAppCompatActivity instance,
      DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    instance.frameworkFragmentInjector = frameworkFragmentInjector;
  }
}
