package com.example.mymvp.okrx;

import io.reactivex.Observer;

/** An RxJava observer of a request: onNext goes to httpSuccess, onError to httpFailed. */
public interface BaseAciton<T> extends Observer<T> {
    void httpSuccess(T t);

    void httpFailed(Throwable e);

    void acheSuccess(T t);

    @Override
    default void onNext(T t) {
        httpSuccess(t);
    }

    @Override
    default void onError(Throwable e) {
        httpFailed(e);
    }
}
