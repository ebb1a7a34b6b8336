/* Stand-in for NetEase RTC (com.netease.lava.nertc.sdk, not served by any registry): the call engine, without a media
   device or server, so video, audio and camera settings have nothing to act on and just return 0. joinChannel answers
   onJoinChannel(0, ...) and leaveChannel answers onLeaveChannel(0), on the main thread, to the callback given to init;
   before init (or after release) they return -1 and call nothing. */
package com.netease.lava.nertc.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;

public class NERtcEx {
    private static final NERtcEx instance = new NERtcEx();

    private NERtcCallback callback;
    private String channelName;

    public static NERtcEx getInstance() {
        return instance;
    }

    public int init(Context context, String appKey, NERtcCallback callback) {
        if (context == null || callback == null) return -1;
        this.callback = callback;
        return 0;
    }

    public int setupLocalVideoCanvas(NERtcVideoView view) {
        return 0;
    }

    public int setupRemoteVideoCanvas(NERtcVideoView view, long uid) {
        return 0;
    }

    public int enableLocalVideo(boolean enable) {
        return 0;
    }

    public int enableLocalVideo(NERtcVideoStreamType type, boolean enable) {
        return 0;
    }

    public int startVideoPreview(NERtcVideoStreamType type) {
        return 0;
    }

    /** options: join options, none are used here. */
    public int joinChannel(String token, String channelName, final long uid, Object options) {
        final NERtcCallback cb = callback;
        if (cb == null || channelName == null) return -1;
        this.channelName = channelName;
        final long start = SystemClock.elapsedRealtime();
        final long channelId = channelName.hashCode() & 0xffffffffL;
        post(() -> cb.onJoinChannel(0, channelId, SystemClock.elapsedRealtime() - start, uid));
        return 0;
    }

    public int leaveChannel() {
        final NERtcCallback cb = callback;
        if (cb == null || channelName == null) return -1;
        channelName = null;
        post(() -> cb.onLeaveChannel(0));
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setPlayoutDeviceMute(boolean muted) {
        return 0;
    }

    public int enableLocalAudio(boolean enable) {
        return 0;
    }

    public int subscribeRemoteVideoStream(long uid, NERtcRemoteVideoStreamType type, boolean subscribe) {
        return channelName == null ? -1 : 0;
    }

    /** Drops the callback and the channel; init is needed again. */
    public void release() {
        callback = null;
        channelName = null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
