/*
 * Stand-in for OkRx2 (not served by any registry): an Observable that, when subscribed, sends the
 * request on OkHttp's threads and hands the converted result, wrapped in an OkGo Response, then
 * completion, or the failure back on the main thread, as the app expects: its modules subscribe
 * with no schedulers and update views from their observers.
 */
package com.lzy.okrx2.adapter;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.Callback;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {
    @Override
    public Observable<Response<T>> adapt(final Request<T, ? extends Request> request) {
        return Observable.create(emitter -> {
            Call call = request.getRawCall();
            emitter.setCancellable(call::cancel);
            Handler main = OkGo.getInstance().getDelivery();
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    main.post(() -> emitter.tryOnError(e));
                }

                @Override
                public void onResponse(Call c, okhttp3.Response raw) {
                    try {
                        Response<T> result = request.convert(raw);
                        main.post(() -> {
                            emitter.onNext(result);
                            emitter.onComplete();
                        });
                    } catch (Throwable e) {
                        main.post(() -> emitter.tryOnError(e));
                    }
                }
            });
        });
    }
}
