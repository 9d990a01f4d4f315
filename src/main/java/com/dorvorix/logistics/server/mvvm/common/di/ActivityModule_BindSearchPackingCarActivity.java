/*
 * Registers the subcomponent that injects PackingCarSearchActivity and binds its Factory into the
 * class-keyed AndroidInjector map; the class name follows the ActivityModule method
 * bindSearchPackingCarActivity rather than the activity's own name.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarSearchActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_BindSearchPackingCarActivity.PackingCarSearchActivitySubcomponent.class)
public abstract class ActivityModule_BindSearchPackingCarActivity {

    private ActivityModule_BindSearchPackingCarActivity() {
    }

    /**
     * The class key and the Factory's activity type both name PackingCarSearchActivity and must
     * change together.
     */
    @Binds
    @IntoMap
    @ClassKey(PackingCarSearchActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackingCarSearchActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PackingCarSearchActivitySubcomponent extends AndroidInjector<PackingCarSearchActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PackingCarSearchActivity> {
        }
    }
}
