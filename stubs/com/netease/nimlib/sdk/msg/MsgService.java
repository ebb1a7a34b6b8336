/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg, not served by any registry): sending to the local IM stand-in.
   A sent message is kept; on the main thread it then turns success with a server id, the status observers are told,
   and the future's callback gets onSuccess. */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgService {
    private final List<IMMessage> sent = new ArrayList<>();

    public InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        final InvocationFuture<Void> future = new InvocationFuture<>();
        if (message == null) {
            future.fail(new IllegalArgumentException("message is null"));
            return future;
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        if (message.getTime() == 0) message.setTime(System.currentTimeMillis());
        synchronized (sent) {
            if (!resend || !sent.contains(message)) sent.add(message);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (message.getServerId() == 0) message.setServerId(MsgServiceObserve.nextServerId());
            message.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgServiceObserve.class).notifyStatus(message);
            future.succeed(null);
        });
        return future;
    }

    /** What has been sent, oldest first. */
    public List<IMMessage> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
