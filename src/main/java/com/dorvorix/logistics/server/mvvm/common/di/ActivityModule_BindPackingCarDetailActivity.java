/*
 * Registers the injector for PackingCarDetailActivity: the nested subcomponent injects that
 * activity, and @Binds with @IntoMap and @ClassKey puts its Factory into Dagger's map of
 * AndroidInjector factories under PackingCarDetailActivity.class.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_BindPackingCarDetailActivity.PackingCarDetailActivitySubcomponent.class)
public abstract class ActivityModule_BindPackingCarDetailActivity {

    /**
     * Private so the module is never instantiated; Dagger reads it only through its annotations.
     */
    private ActivityModule_BindPackingCarDetailActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PackingCarDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackingCarDetailActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PackingCarDetailActivitySubcomponent extends AndroidInjector<PackingCarDetailActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PackingCarDetailActivity> {
        }
    }
}
