/* Stand-in for NetEase IM (com.netease.nimlib.sdk.team, not served by any registry): read receipts for team messages,
   kept locally; the future answers onSuccess on the main thread. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class TeamService {
    private final List<IMMessage> receipts = new ArrayList<>();

    public InvocationFuture<Void> sendTeamMessageReceipt(IMMessage message) {
        InvocationFuture<Void> future = new InvocationFuture<>();
        if (message == null) {
            future.fail(new IllegalArgumentException("message is null"));
            return future;
        }
        synchronized (receipts) {
            receipts.add(message);
        }
        future.succeed(null);
        return future;
    }

    /** The messages receipts were sent for, oldest first. */
    public List<IMMessage> getSentReceipts() {
        synchronized (receipts) {
            return new ArrayList<>(receipts);
        }
    }
}
