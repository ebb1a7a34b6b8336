/* Stand-in for NetEase IM (com.netease.nimlib.sdk, not served by any registry): the pending result of a service call.
   The services complete it; the callback runs once, on the main thread, whether it is set before or after completion. */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    private RequestCallback<T> callback;
    private boolean done;
    private boolean delivered;
    private T result;
    private int failCode;
    private Throwable error;

    public void setCallback(RequestCallback<T> callback) {
        synchronized (this) {
            this.callback = callback;
            if (!done) return;
        }
        post();
    }

    /** Completes with success (called by the services). */
    public void succeed(T result) {
        synchronized (this) {
            this.result = result;
            done = true;
        }
        post();
    }

    /** Completes with a failure code (called by the services). */
    public void fail(int code) {
        synchronized (this) {
            failCode = code;
            done = true;
        }
        post();
    }

    /** Completes with an exception (called by the services). */
    public void fail(Throwable exception) {
        synchronized (this) {
            error = exception;
            done = true;
        }
        post();
    }

    private void post() {
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        RequestCallback<T> cb;
        synchronized (this) {
            if (delivered || !done || callback == null) return;
            delivered = true;
            cb = callback;
        }
        if (error != null) cb.onException(error);
        else if (failCode != 0) cb.onFailed(failCode);
        else cb.onSuccess(result);
    }
}
