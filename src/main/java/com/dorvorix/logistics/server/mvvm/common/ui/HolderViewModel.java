/*
 * Builds a ViewModel with no data source by passing null to the superclass, and Dagger constructs
 * it through the no-argument @Inject constructor.
 */
package com.dorvorix.logistics.server.mvvm.common.ui;

import com.dalberel.almin.viewmodel.AbstractBtlViewModel;

import javax.inject.Inject;

/**
 * 占位ViewModel，不持有数据源
 */

public class HolderViewModel extends AbstractBtlViewModel {

    @Inject
    public HolderViewModel() {
        super(null);
    }
}
