/*
 * Makes PackingCarHomeActivity injectable by class lookup: the subcomponent below is declared as a
 * child of whichever component installs this module, and its factory is exposed as a wildcard
 * AndroidInjector.Factory in a map keyed by PackingCarHomeActivity.class.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarHomeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_BindPackingCarHomeActivity.PackingCarHomeActivitySubcomponent.class)
public abstract class ActivityModule_BindPackingCarHomeActivity {

    private ActivityModule_BindPackingCarHomeActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PackingCarHomeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackingCarHomeActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PackingCarHomeActivitySubcomponent extends AndroidInjector<PackingCarHomeActivity> {
        /**
         * Adds nothing of its own; create(activity) comes from AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PackingCarHomeActivity> {
        }
    }
}
