/*
 * Base ViewModel that owns one repository of type R and calls its dispose() when the ViewModel is
 * cleared. Screens observe page state and toast messages as LiveData of Event<String>. Subclasses
 * write to the mutable fields and use showSpinner and hideSpinner to post the "loading" and
 * "finish" page states.
 */
package com.dalberel.almin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalberel.almin.data.Repository;
import com.dalberel.almin.event.Event;

public abstract class AbstractBtlViewModel<R extends Repository> extends ViewModel {

    protected MutableLiveData<Event<String>> mPageState = new MutableLiveData<>();
    protected MutableLiveData<Event<String>> mToast = new MutableLiveData<>();

    private R repository;

    public AbstractBtlViewModel(R repository) {
        this.repository = repository;
    }

    @Override
    protected void onCleared() {
        // Only a non-null repository is disposed, so a null one passed to the constructor does not
        // fail here.
        if (null != repository) {
            repository.dispose();
        }
        super.onCleared();
    }

    public LiveData<Event<String>> getPageState() {
        return mPageState;
    }

    public LiveData<Event<String>> getToast() {
        return mToast;
    }

    protected void showSpinner() {
        // postValue hands the value over to the main thread, so this can be called from background
        // work; two posts made before the main thread runs leave only the later one observed.
        mPageState.postValue(new Event<>("loading"));
    }

    protected void hideSpinner() {
        mPageState.postValue(new Event<>("finish"));
    }
}
