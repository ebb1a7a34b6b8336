/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg, not served by any registry): observers of system messages,
   called on the main thread. */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemMessageObserver {
    private final List<Observer<SystemMessage>> observers = new CopyOnWriteArrayList<>();

    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        MsgServiceObserve.update(observers, observer, register);
    }

    /** Hands a system message to the observers (the server side, used by NIMClient.receiveSystemMessage). */
    public void deliver(final SystemMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<SystemMessage> o : observers) o.onEvent(message);
        });
    }
}
