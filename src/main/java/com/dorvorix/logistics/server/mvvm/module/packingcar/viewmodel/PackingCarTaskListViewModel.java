/*
 * Loads the packing-car task list and cancels single orders through the injected repository, then
 * publishes the results to LiveData for a view to observe. Each request shows the spinner first
 * and hides it again in onFinal. Any failure goes to the shared toast as the error's localized
 * message.
 */
package com.dorvorix.logistics.server.mvvm.module.packingcar.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalberel.almin.event.Event;
import com.dalberel.almin.network.callback.HttpSingleResult;
import com.dalberel.almin.network.errorhandle.RetrofitException;
import com.dalberel.almin.viewmodel.AbstractBtlViewModel;
import com.dorvorix.logistics.server.mvvm.common.data.model.response.PackingCarTask;
import com.dorvorix.logistics.server.mvvm.module.packingcar.PackingCarRepository;

import java.util.List;

import javax.inject.Inject;

public class PackingCarTaskListViewModel extends AbstractBtlViewModel {
    private PackingCarRepository mRepository;

    /**
     * Exposed through getTasks only as LiveData, so only this class can set it.
     */
    private MutableLiveData<List<PackingCarTask>> mTasks = new MutableLiveData<>();
    /**
     * Holds the task returned by the last successful cancel, read through getCancelTaskResult; the
     * task is not removed from mTasks here.
     */
    private MutableLiveData<PackingCarTask> mCancelTasks = new MutableLiveData<>();

    /**
     * 所有需要注入的对象就写在参数列表中,使用@Inject注解
     */
    @Inject
    public PackingCarTaskListViewModel(PackingCarRepository repository) {
        super(repository);
        mRepository = repository;
    }

    public void loadPackingCarTaskList() {
        showSpinner();
        mRepository.getPackingCarTaskList(new HttpSingleResult<List<PackingCarTask>>() {
            @Override
            public void onSuccess(List<PackingCarTask> data, String msg) {
                // setValue must be called on the main thread, so the repository has to deliver
                // this callback on the main thread.
                mTasks.setValue(data);
            }

            @Override
            public void onError(RetrofitException error) {
                mToast.setValue(new Event<>(error.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                hideSpinner();
            }
        });
    }

    public void cancelPackingOrder(int orderId) {
        // An id of 0 or below means no task is chosen: the user gets a toast, and no request or
        // spinner starts.
        if (orderId <= 0) {
            mToast.setValue(new Event<>("请先选择装车任务"));
            return;
        }

        showSpinner();
        mRepository.cancelPackingCarOrder(orderId, new HttpSingleResult<PackingCarTask>() {
            @Override
            public void onSuccess(PackingCarTask data, String msg) {
                mToast.setValue(new Event<>("取消成功"));
                mCancelTasks.setValue(data);
            }

            @Override
            public void onError(RetrofitException error) {
                mToast.setValue(new Event<>(error.getLocalizedMessage()));
            }

            @Override
            protected void onFinal() {
                hideSpinner();
            }
        });
    }

    public LiveData<List<PackingCarTask>> getTasks() {
        return mTasks;
    }

    public LiveData<PackingCarTask> getCancelTaskResult() {
        return mCancelTasks;
    }
}
