/* Stand-in for OkRx2 (not served by any registry): an Observable that runs the request when subscribed, emits the converted result wrapped in an OkGo Response and completes; failures go to onError. */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import okhttp3.Call;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Request<T, ? extends Request> request) {
        return Observable.create(emitter -> {
            try {
                Call call = request.getRawCall();
                emitter.setCancellable(call::cancel);
                emitter.onNext(request.convert(call));
                emitter.onComplete();
            } catch (Throwable e) {
                emitter.tryOnError(e);
            }
        });
    }
}
