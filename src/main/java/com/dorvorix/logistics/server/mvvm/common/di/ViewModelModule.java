/*
 * Registers the app's view models with Dagger as map entries keyed by each view model's class,
 * using @Binds with @IntoMap and ViewModelKey. It also binds ViewModelFactory wherever a
 * ViewModelProvider.Factory is requested. Each entry only exposes a concrete type as ViewModel, so
 * every listed class must itself be constructible by Dagger. Adding a screen's view model means
 * adding one more method of the same shape here.
 */
package com.dorvorix.logistics.server.mvvm.common.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dalberel.almin.di.scope.ViewModelKey;
import com.dalberel.almin.viewmodel.ViewModelFactory;
import com.dorvorix.logistics.server.mvvm.common.ui.HolderViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarDetailViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarPrintViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarScanPackageViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarSearchViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarStateListViewModel;
import com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel.PackingCarTaskListViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(HolderViewModel.class)
    abstract ViewModel bindHolderViewModel(HolderViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PackingCarStateListViewModel.class)
    abstract ViewModel bindPackingCarStateListViewModel(PackingCarStateListViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PackingCarTaskListViewModel.class)
    abstract ViewModel bindPackingCarTaskListViewModel(PackingCarTaskListViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PackingCarDetailViewModel.class)
    abstract ViewModel bindPackingCarDetailViewModel(PackingCarDetailViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PackingCarSearchViewModel.class)
    abstract ViewModel bindPackingCarSearchViewModel(PackingCarSearchViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PackingCarPrintViewModel.class)
    abstract ViewModel bindPackingCarPrintViewModel(PackingCarPrintViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(PackingCarScanPackageViewModel.class)
    abstract ViewModel bindPackingCarScanPackageViewModel(PackingCarScanPackageViewModel viewModel);

    /**
     * This binding sits outside the map. It lets code that injects ViewModelProvider.Factory
     * receive ViewModelFactory, so ViewModelFactory needs an injectable constructor.
     */
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
