/*
 * Lists the packing-car activities that get a Dagger Android injector: each
 * @ContributesAndroidInjector method names an activity by its return type, and Dagger builds a
 * subcomponent for it whose factory joins the class-keyed injector map. The matching
 * ActivityModule_Bind classes hold those bindings. Listing an activity here is what lets it be
 * injected through that map from this module.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarDetailActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarHomeActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarPackageStateListActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarPrintListActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarScanPackageActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarSearchActivity;
import com.dorvorix.logistics.server.mvvm.module.packingcar.ui.PackingCarTaskActivity;

import dagger.android.ContributesAndroidInjector;

@dagger.Module
abstract class ActivityModule {

    @ContributesAndroidInjector
    abstract PackingCarHomeActivity bindPackingCarHomeActivity();

    /**
     * Its binding class is ActivityModule_BindSearchPackingCarActivity, named after this method
     * rather than after the activity.
     */
    @ContributesAndroidInjector
    abstract PackingCarSearchActivity bindSearchPackingCarActivity();

    @ContributesAndroidInjector
    abstract PackingCarTaskActivity bindPackingCarTaskActivity();

    @ContributesAndroidInjector
    abstract PackingCarDetailActivity bindPackingCarDetailActivity();

    @ContributesAndroidInjector
    abstract PackingCarPackageStateListActivity bindPackingCarPackageStateListActivity();

    @ContributesAndroidInjector
    abstract PackingCarScanPackageActivity bindPackingCarScanPackageActivity();

    @ContributesAndroidInjector
    abstract PackingCarPrintListActivity bindPackingCarPrintListActivity();

}
