/* Stand-in for NetEase IM (com.netease.nimlib.sdk, not served by any registry): the result callback of an InvocationFuture. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
