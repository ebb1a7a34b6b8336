/* Stand-in for OkRx2 (not served by any registry): an Observable that runs the request when subscribed, emits the converted body and completes; failures go to onError. */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import okhttp3.Call;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(final Request<T, ? extends Request> request) {
        return Observable.create(emitter -> {
            try {
                Call call = request.getRawCall();
                emitter.setCancellable(call::cancel);
                T body = request.convert(call).body();
                if (body == null) throw new NullPointerException("The converter returned null for " + request.getUrl());
                emitter.onNext(body);
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}
