/*
 * Loads the package states of a packing-car order page by page, 20 per page. The first page and
 * each later page go to separate LiveData, so the screen can replace or append. loadInit stores
 * the order id and the pre-pack flag that reload and loadNextPage reuse, so it must run first.
 * code is passed on each call.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalberel.almin.event.Event;
import com.dalberel.almin.network.callback.HttpSingleResult;
import com.dalberel.almin.network.errorhandle.RetrofitException;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarStateListResponse.PackageState;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import java.util.List;

import javax.inject.Inject;

public class PackingCarStateListViewModel extends AbstractBtlViewModel {

    private static final int PAGE_LOAD_SIZE = 20;

    private PackingCarRepository mRepository;
    private MutableLiveData<List<PackageState>> mStateList = new MutableLiveData<>();
    private MutableLiveData<List<PackageState>> mNextPageList = new MutableLiveData<>();
    private MutableLiveData<Boolean> mLoadMoreEnable = new MutableLiveData<>();
    /**
     * Next page to request. reload resets it to 1, and it advances only when a full page arrives.
     */
    private int mCurrentPage;
    private int mOrderId;
    private boolean mIsPrePackState;

    @Inject
    public PackingCarStateListViewModel(PackingCarRepository repository) {
        super(repository);
        mRepository = repository;
    }

    /**
     * If this is never called, reload and loadNextPage send order id 0 and false.
     */
    public void loadInit(boolean isPrePackState, int id, int code) {
        mOrderId = id;
        mIsPrePackState = isPrePackState;
        reload(code);
    }

    public void reload(int code) {
        mCurrentPage = 1;
        loadStateList(mOrderId, code, mCurrentPage, mIsPrePackState, true);
    }

    /**
     * Requests mCurrentPage, which already points past the last full page. Example: page 1
     * returned 20 items, so the counter is 2 and this asks for page 2.
     */
    public void loadNextPage(int code) {
        loadStateList(mOrderId, code, mCurrentPage, mIsPrePackState, false);
    }

    private void loadStateList(int id, int code, int page, boolean isPrePackState, boolean isReset) {
        showSpinner();
        mRepository.queryPackageList(id, code, page, isPrePackState, PAGE_LOAD_SIZE,
                new HttpSingleResult<List<PackageState>>() {
                    @Override
                    public void onSuccess(List<PackageState> data, String msg) {
                        // Fewer than 20 items marks the last page: load more is turned off and the
                        // counter stays. Example: 20 items, then 7, leave the counter at 2 with
                        // load more off.
                        if (data.size() < PAGE_LOAD_SIZE) {
                            mLoadMoreEnable.setValue(false);
                        } else {
                            mCurrentPage ++;
                            mLoadMoreEnable.setValue(true);
                        }
                        // isReset picks the target: reload fills mStateList and loadNextPage fills
                        // mNextPageList.
                        if(isReset) {
                            mStateList.setValue(data);
                        } else {
                            mNextPageList.setValue(data);
                        }
                    }

                    @Override
                    public void onError(RetrofitException e) {
                        // postValue queues the toast for the main thread and shows a fixed text.
                        // On error the counter and load-more flag stay unchanged.
                        mToast.postValue(new Event<>("加载失败。"));
                    }

                    @Override
                    protected void onFinal() {
                        hideSpinner();
                    }
                });
    }

    public LiveData<List<PackageState>> getNextPageList() {
        return mNextPageList;
    }

    public LiveData<List<PackageState>> getStateList() {
        return mStateList;
    }

    public LiveData<Boolean> getLoadMoreEnable() {
        return mLoadMoreEnable;
    }
}
