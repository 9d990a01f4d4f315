/*
 * Searches cars by a scanned or typed plate key and creates a packing-car order for a chosen car,
 * publishing both results through LiveData. An empty key is rejected locally with a toast.
 * Otherwise each request shows the inherited spinner, hides it in onFinal, and sends errors to the
 * toast. A search also sets the inherited page state to tell the screen whether to show its
 * no-result view.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalberel.almin.event.Event;
import com.dalberel.almin.network.callback.HttpSingleResult;
import com.dalberel.almin.network.errorhandle.RetrofitException;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.CarInfo;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarOrder;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import java.util.List;

import javax.inject.Inject;

public class PackingCarSearchViewModel extends AbstractBtlViewModel {
    private PackingCarRepository mRepository;
    private MutableLiveData<List<CarInfo>> mCarListResult = new MutableLiveData<>();
    /**
     * The new order id is wrapped in an Event, the same wrapper this class uses for toasts and
     * page state.
     */
    private MutableLiveData<Event<Integer>> mCreatePackingOrderResult = new MutableLiveData<>();

    @Inject
    public PackingCarSearchViewModel(PackingCarRepository repository) {
        super(repository);
        mRepository = repository;
    }

    public void search(String key) {
        // A null or empty key returns before showSpinner, so no request goes out.
        if(TextUtils.isEmpty(key)) {
            mToast.setValue(new Event<>("请扫描或输入车牌"));
            return;
        }
        showSpinner();
        mRepository.searchCar(key, new HttpSingleResult<List<CarInfo>>() {
            @Override
            public void onSuccess(List<CarInfo> data, String msg) {
                // An empty list sends show_no_result and any other size sends hide_no_result. The
                // page state is set before the list is published.
                if(data.size() == 0) {
                    mPageState.setValue(new Event<>("show_no_result"));
                } else {
                    mPageState.setValue(new Event<>("hide_no_result"));
                }
                mCarListResult.setValue(data);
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

    public void createPackingCarOrder(int id) {
        showSpinner();
        mRepository.createPackingCarOrder(id, new HttpSingleResult<PackingCarOrder>() {
            @Override
            public void onSuccess(PackingCarOrder data, String msg) {
                // Only the created order's id is published, not the whole order.
                mCreatePackingOrderResult.setValue(new Event<Integer>(data.getId()));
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
     * Read-only view of the last search. An empty list is published as well, not skipped.
     */
    public LiveData<List<CarInfo>> getCarListResult() {
        return mCarListResult;
    }

    public LiveData<Event<Integer>> getCreatePackingOrderResult() {
        return mCreatePackingOrderResult;
    }
}
