/*
 * Dagger factory for ImageLoader: get calls AppModule.provideImageLoader through the static helper
 * on every call, with no caching here, and create is the static way to build the factory.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dalberel.almin.imagerloader.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  public AppModule_ProvideImageLoaderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader(module);
  }

  public static AppModule_ProvideImageLoaderFactory create(AppModule module) {
    return new AppModule_ProvideImageLoaderFactory(module);
  }

  /**
   * A null from provideImageLoader throws NullPointerException with that message, so no null
   * ImageLoader comes out of this path.
   */
  public static ImageLoader provideImageLoader(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideImageLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
