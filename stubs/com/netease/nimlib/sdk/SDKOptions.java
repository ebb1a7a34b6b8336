/* Stand-in for NetEase IM (com.netease.nimlib.sdk, not served by any registry): the options given to NIMClient.init. */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public String appKey;
    public boolean enableTeamMsgAck;
}
