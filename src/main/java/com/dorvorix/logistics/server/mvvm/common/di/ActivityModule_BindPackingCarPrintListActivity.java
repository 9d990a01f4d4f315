/*
 * Supplies the injector factory for PackingCarPrintListActivity, stored in Dagger's class-keyed
 * map so the activity's class selects it. Each create call on the nested Factory builds a
 * subcomponent for one activity instance.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarPrintListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_BindPackingCarPrintListActivity.PackingCarPrintListActivitySubcomponent.class)
public abstract class ActivityModule_BindPackingCarPrintListActivity {
    /**
     * Keeps the module from being instantiated; its only member is an abstract binding.
     */
    private ActivityModule_BindPackingCarPrintListActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PackingCarPrintListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackingCarPrintListActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PackingCarPrintListActivitySubcomponent extends AndroidInjector<PackingCarPrintListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PackingCarPrintListActivity> {
        }
    }
}
