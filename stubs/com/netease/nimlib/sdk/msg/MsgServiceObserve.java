/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg, not served by any registry): observers of incoming messages and
   of send-state changes; they are called on the main thread. */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class MsgServiceObserve {
    private static final AtomicLong serverIds = new AtomicLong(System.currentTimeMillis());

    private final List<Observer<List<IMMessage>>> receivers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        update(receivers, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        update(statusObservers, observer, register);
    }

    /** Hands incoming messages to the receive observers (the server side, used by NIMClient.receive). */
    public void deliver(List<IMMessage> messages) {
        final List<IMMessage> batch = Collections.unmodifiableList(new ArrayList<>(messages));
        for (IMMessage m : batch) {
            if (m.getServerId() == 0) m.setServerId(nextServerId());
            if (m.getTime() == 0) m.setTime(System.currentTimeMillis());
            m.setStatus(MsgStatusEnum.success);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<List<IMMessage>> o : receivers) o.onEvent(batch);
        });
    }

    /** Tells the status observers about a message's new state; call on the main thread. */
    void notifyStatus(IMMessage message) {
        for (Observer<IMMessage> o : statusObservers) o.onEvent(message);
    }

    static long nextServerId() {
        return serverIds.incrementAndGet();
    }

    static <T> void update(List<T> list, T observer, boolean register) {
        if (observer == null) return;
        if (!register) list.remove(observer);
        else if (!list.contains(observer)) list.add(observer);
    }
}
