/* Stand-in for NetEase IM (com.netease.nimlib.sdk.msg.model, not served by any registry): per-message settings (none are set by the app). */
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
}
