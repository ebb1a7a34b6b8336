/* Stand-in for OkRx2 (not served by any registry): ObservableResponse's request, emitting only the converted body (a null body fails). */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(final Request<T, ? extends Request> request) {
        return new ObservableResponse<T>().adapt(request).map(Response::body);
    }
}
