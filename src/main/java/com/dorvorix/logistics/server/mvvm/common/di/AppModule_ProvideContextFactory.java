/*
 * Supplies a Context for Dagger: get pulls the current MyApplication from its provider and passes
 * it to AppModule.provideContext, and the static provideContext rejects a null result. Nothing is
 * cached here, so each get call asks the provider and the module again.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import android.content.Context;

import com.dorvorix.logistics.server.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<MyApplication> applicationProvider;

  public AppModule_ProvideContextFactory(
      AppModule module, Provider<MyApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static AppModule_ProvideContextFactory create(
      AppModule module, Provider<MyApplication> applicationProvider) {
    return new AppModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AppModule instance, MyApplication application) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        instance.provideContext(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
