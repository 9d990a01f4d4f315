package com.dalberel.almin.network.callback;

import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of running requests so that they can be disposed together.
 */
public interface DisposableOwner {
    void register(Disposable disposable);
}
