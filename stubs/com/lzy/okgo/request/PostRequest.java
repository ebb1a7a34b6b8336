/* Stand-in for OkGo 3.x (not served by any registry): a POST request. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url, "POST");
    }
}
