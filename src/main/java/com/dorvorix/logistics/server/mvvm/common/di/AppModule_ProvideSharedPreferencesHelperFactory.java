/*
 * Supplies SharedPreferencesHelper instances to Dagger by pairing an AppModule with a
 * Provider<Application>. On each get(), the Application is first fetched from its provider and
 * then passed to the module's provide method, and a null result becomes an exception.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import android.app.Application;

import com.dorvorix.logistics.server.mvvm.common.helper.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharedPreferencesHelperFactory
    implements Factory<SharedPreferencesHelper> {

  private final AppModule module;
  /**
   * Read inside get(), not at construction, so the Application is looked up again each time a
   * helper is requested.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideSharedPreferencesHelperFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override public SharedPreferencesHelper get() {
    return provideSharedPreferencesHelper(module, applicationProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesHelperFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSharedPreferencesHelperFactory(module, applicationProvider);
  }

  /**
   * A null helper from the module raises a NullPointerException carrying the fixed message instead
   * of being injected.
   */
  public static SharedPreferencesHelper provideSharedPreferencesHelper(AppModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideSharedPreferencesHelper(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
