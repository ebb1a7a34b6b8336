/* Stand-in for NetEase RTC (com.netease.lava.nertc.sdk.video, not served by any registry): the local video stream kind. */
package com.netease.lava.nertc.sdk.video;

public enum NERtcVideoStreamType {
    kNERtcVideoStreamTypeMain
}
