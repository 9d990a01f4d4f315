/*
 * Binds injection for PackingCarPackageStateListActivity: Dagger maps the activity class to the
 * Factory of the nested subcomponent, and that factory's create call yields an AndroidInjector
 * that fills the activity's injected members.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarPackageStateListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_BindPackingCarPackageStateListActivity.PackingCarPackageStateListActivitySubcomponent.class)
public abstract class ActivityModule_BindPackingCarPackageStateListActivity {

    private ActivityModule_BindPackingCarPackageStateListActivity() {
    }

    /**
     * Dagger rejects two entries under the same class key in one map, so this activity must be
     * bound only once.
     */
    @Binds
    @IntoMap
    @ClassKey(PackingCarPackageStateListActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackingCarPackageStateListActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PackingCarPackageStateListActivitySubcomponent extends AndroidInjector<PackingCarPackageStateListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PackingCarPackageStateListActivity> {
        }
    }
}
