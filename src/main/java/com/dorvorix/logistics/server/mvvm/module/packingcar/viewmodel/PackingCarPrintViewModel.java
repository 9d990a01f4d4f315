/*
 * Fetches the print records of one entrucking order from PackingCarRepository and publishes the
 * list through LiveData. The inherited spinner runs around the request, and the inherited toast
 * shows the error message on failure.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalberel.almin.event.Event;
import com.dalberel.almin.network.callback.HttpSingleResult;
import com.dalberel.almin.network.errorhandle.RetrofitException;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPrintInfo;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import java.util.List;

import javax.inject.Inject;

public class PackingCarPrintViewModel extends AbstractBtlViewModel {

    private PackingCarRepository mRepository;
    /**
     * Last list received. Errors leave it unchanged, so observers keep the previous result.
     */
    private MutableLiveData<List<PackCarPrintInfo>> mPrints = new MutableLiveData<>();

    @Inject
    public PackingCarPrintViewModel(PackingCarRepository repository) {
        super(repository);
        mRepository = repository;
    }

    public LiveData<List<PackCarPrintInfo>> getPrints() {
        return mPrints;
    }

    /**
     * Despite the get prefix, this returns nothing. The list arrives later through getPrints, and
     * the order id is passed to the repository unchanged.
     */
    public void getPrintList(int entruckingOrderId) {
        showSpinner();
        mRepository.getPrintList(entruckingOrderId, new HttpSingleResult<List<PackCarPrintInfo>>() {
            @Override
            public void onError(RetrofitException e) {
                mToast.setValue(new Event<>(e.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                // Hiding the spinner in onFinal keeps that step out of both onSuccess and onError.
                hideSpinner();
            }

            @Override
            public void onSuccess(List<PackCarPrintInfo> data, String msg) {
                mPrints.setValue(data);
            }
        });
    }

}
