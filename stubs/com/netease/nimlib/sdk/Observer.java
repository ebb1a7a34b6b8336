/* Stand-in for NetEase IM (com.netease.nimlib.sdk, not served by any registry): an observer registered with the IM services. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
