/* Stand-in for OkGo 3.x (not served by any registry): turns a request into another form, such as an RxJava Observable. */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, E> {
    E adapt(Request<T, ? extends Request> request);
}
