package com.dalberel.almin.network.callback;

import com.dalberel.almin.network.errorhandle.RetrofitException;

import java.io.IOException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Outcome of one request: onSuccess with the unwrapped data, or onError with a RetrofitException;
 * onFinal runs after either.
 */
public abstract class HttpSingleResult<T> {

    /**
     * @param msg the envelope's message stays with the converter, so this is always empty
     */
    public abstract void onSuccess(T data, String msg);

    public abstract void onError(RetrofitException e);

    protected void onFinal() {
    }

    /**
     * The observer to subscribe with; its subscription is registered with the owner, so that
     * disposing the owner drops the pending answer.
     */
    public SingleObserver<T> bind(DisposableOwner owner) {
        return new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                owner.register(d);
            }

            @Override
            public void onSuccess(T t) {
                try {
                    HttpSingleResult.this.onSuccess(t, "");
                } finally {
                    onFinal();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    HttpSingleResult.this.onError(toRetrofitException(e));
                } finally {
                    onFinal();
                }
            }
        };
    }

    private static RetrofitException toRetrofitException(Throwable e) {
        if (e instanceof RetrofitException) {
            return (RetrofitException) e;
        }
        if (e instanceof HttpException) {
            return RetrofitException.httpError(((HttpException) e).code(), e);
        }
        if (e instanceof IOException) {
            return RetrofitException.networkError(e);
        }
        return RetrofitException.unexpectedError(e);
    }
}
