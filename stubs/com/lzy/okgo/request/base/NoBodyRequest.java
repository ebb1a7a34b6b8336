/* Stand-in for OkGo 3.x (not served by any registry): a request without a body; its params go in the query string. */
package com.lzy.okgo.request.base;

import okhttp3.RequestBody;

public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {
    protected NoBodyRequest(String url, String method) {
        super(url, method);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }
}
