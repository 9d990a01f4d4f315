/*
 * Loads the detail of one package from PackingCarRepository by its package number and publishes it
 * through LiveData for the screen to observe. The inherited spinner runs around the request, and
 * the inherited toast reports errors.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalberel.almin.event.Event;
import com.dalberel.almin.network.callback.HttpSingleResult;
import com.dalberel.almin.network.errorhandle.RetrofitException;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackCarPackageDetail;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import javax.inject.Inject;

public class PackingCarDetailViewModel extends AbstractBtlViewModel {

    private PackingCarRepository mRepository;
    /**
     * Holds the last detail received. It stays empty until a load succeeds, and a later failed
     * load leaves the old value in place.
     */
    private MutableLiveData<PackCarPackageDetail> mDetailInfo = new MutableLiveData<>();

    @Inject
    public PackingCarDetailViewModel(PackingCarRepository repository) {
        super(repository);
        mRepository = repository;
    }

    public void loadPackageDetailInfo(String packageNo) {
        // The spinner is shown here and hidden only in onFinal, so neither onSuccess nor onError
        // has to hide it.
        showSpinner();
        mRepository.getPackageDetail(packageNo, new HttpSingleResult<PackCarPackageDetail>() {
            @Override
            public void onSuccess(PackCarPackageDetail data, String msg) {
                mDetailInfo.setValue(data);
            }

            @Override
            public void onError(RetrofitException e) {
                mToast.setValue(new Event<>(e.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                hideSpinner();
            }
        });
    }

    /**
     * Exposes the holder as read-only LiveData, so only this view model can set the value.
     */
    public LiveData<PackCarPackageDetail> getDetail() {
        return mDetailInfo;
    }
}
