/* Stand-in for NetEase RTC (com.netease.lava.nertc.sdk.video, not served by any registry): the quality of a remote video stream. */
package com.netease.lava.nertc.sdk.video;

public enum NERtcRemoteVideoStreamType {
    kNERtcRemoteVideoStreamTypeHigh
}
