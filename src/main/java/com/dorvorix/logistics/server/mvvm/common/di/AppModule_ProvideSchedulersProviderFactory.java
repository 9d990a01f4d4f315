/*
 * Adapts AppModule's schedulers-provider method to Dagger's Factory interface, so each get() asks
 * the module for a SchedulersProvider and rejects a null result.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dalberel.almin.scheduler.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSchedulersProviderFactory implements Factory<SchedulersProvider> {
    private final AppModule module;

    public AppModule_ProvideSchedulersProviderFactory(AppModule module) {

        this.module = module;
    }

    public SchedulersProvider get() {
        return provideSchedulersProvider(module);
    }

    public static AppModule_ProvideSchedulersProviderFactory create(AppModule module) {
        return new AppModule_ProvideSchedulersProviderFactory(module);
    }

    /**
     * Static entry point that get() delegates to; checkNotNull throws a NullPointerException with
     * the given message when the module returns null.
     */
    public static SchedulersProvider provideSchedulersProvider(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSchedulersProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
