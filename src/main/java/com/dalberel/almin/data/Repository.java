/*
 * Base for repositories that collect Rx subscriptions through register and release all of them
 * together when dispose is called.
 */
package com.dalberel.almin.data;

import com.dalberel.almin.network.callback.DisposableOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class Repository<T extends Mapper> implements DisposableOwner {
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Clearing disposes the held subscriptions but keeps the container usable for later
     * registrations.
     */
    public void dispose() {
        compositeDisposable.clear();
    }

    @Override
    public void register(Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
