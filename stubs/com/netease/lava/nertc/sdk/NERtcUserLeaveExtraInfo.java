/* Stand-in for NetEase RTC (com.netease.lava.nertc.sdk, not served by any registry): extra data of a user leaving (none here). */
package com.netease.lava.nertc.sdk;

public class NERtcUserLeaveExtraInfo {
}
