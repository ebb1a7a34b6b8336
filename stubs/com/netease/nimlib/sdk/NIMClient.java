/* Stand-in for NetEase IM (com.netease.nimlib.sdk, not served by any registry): init and the service registry.
   It replaces the IM server too: messages stay in this process. A run or test hands in what the server would deliver
   with receive(...) / receiveSystemMessage(...), and reads what the app sent with getSentMessages() / getSentReceipts(). */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static volatile boolean initialized;

    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        initialized = context != null && options != null;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** One instance per service class, made on first use. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        synchronized (services) {
            Object service = services.get(clazz);
            if (service == null) {
                try {
                    service = clazz.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("no IM service " + clazz.getName(), e);
                }
                services.put(clazz, service);
            }
            return (T) service;
        }
    }

    /** Delivers messages as the server would: each receive observer gets them on the main thread.
        Build them with MessageBuilder and setDirect(MsgDirectionEnum.In); serverId, time and status are filled in. */
    public static void receive(IMMessage... messages) {
        getService(MsgServiceObserve.class).deliver(Arrays.asList(messages));
    }

    /** Delivers a system message to the registered system-message observers, on the main thread. */
    public static void receiveSystemMessage(SystemMessage message) {
        getService(SystemMessageObserver.class).deliver(message);
    }

    /** The messages the app has sent, oldest first. */
    public static List<IMMessage> getSentMessages() {
        return getService(MsgService.class).getSentMessages();
    }

    /** The messages the app has sent read receipts for, oldest first. */
    public static List<IMMessage> getSentReceipts() {
        return getService(TeamService.class).getSentReceipts();
    }
}
