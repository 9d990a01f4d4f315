/*
 * Connects PackingCarScanPackageActivity to Dagger Android injection: the binding below places the
 * nested subcomponent's Factory in the multibound map under the activity's class, and that
 * subcomponent, once created for an activity instance, injects it.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarScanPackageActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityModule_BindPackingCarScanPackageActivity.PackingCarScanPackageActivitySubcomponent.class)
public abstract class ActivityModule_BindPackingCarScanPackageActivity {

    private ActivityModule_BindPackingCarScanPackageActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(PackingCarScanPackageActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PackingCarScanPackageActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface PackingCarScanPackageActivitySubcomponent extends AndroidInjector<PackingCarScanPackageActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PackingCarScanPackageActivity> {
        }
    }
}
