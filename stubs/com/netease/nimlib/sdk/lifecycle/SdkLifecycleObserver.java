/* Stand-in for NetEase IM (com.netease.nimlib.sdk.lifecycle, not served by any registry): reports, on the main thread,
   whether NIMClient.init has completed in this process. */
package com.netease.nimlib.sdk.lifecycle;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;

public class SdkLifecycleObserver {
    public void observeMainProcessInitCompleteResult(final Observer<Boolean> observer, boolean register) {
        if (observer == null || !register) return;
        final boolean result = NIMClient.isInitialized();
        new Handler(Looper.getMainLooper()).post(() -> observer.onEvent(result));
    }
}
