/*
 * Provides injection for PackingCarTaskActivity by putting the Factory of its own subcomponent
 * into Dagger's map of injector factories, keyed by PackingCarTaskActivity.class, where a lookup
 * by that class finds it.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarTaskActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_BindPackingCarTaskActivity.PackingCarTaskActivitySubcomponent.class)
public abstract class ActivityModule_BindPackingCarTaskActivity {

    private ActivityModule_BindPackingCarTaskActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PackingCarTaskActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackingCarTaskActivitySubcomponent.Factory builder);

    /**
     * Declares no members; the inject method inherited from AndroidInjector is what fills the
     * activity's injected fields.
     */
    @Subcomponent
    public interface PackingCarTaskActivitySubcomponent extends AndroidInjector<PackingCarTaskActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PackingCarTaskActivity> {
        }
    }
}
