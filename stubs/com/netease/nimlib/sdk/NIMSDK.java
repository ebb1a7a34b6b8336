/* Stand-in for NetEase IM (com.netease.nimlib.sdk, not served by any registry): shortcuts to the services. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.team.TeamService;

public class NIMSDK {
    public static TeamService getTeamService() {
        return NIMClient.getService(TeamService.class);
    }
}
