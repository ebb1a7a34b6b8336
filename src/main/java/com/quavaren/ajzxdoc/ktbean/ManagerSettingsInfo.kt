/*
 * Holds the follow-up management settings response: a code, a message, and a Data block with one
 * settings group plus the team doctor list, which reuses the TEAMINFO type from
 * OnlineSettingsBean.
 */
package com.quavaren.ajzxdoc.ktbean

import java.util.ArrayList

/**
 * 随访管理设置
 */
data class ManagerSettingsInfo(
        var code: Int?,
        var data: Data?,
        var msg: String?
) {

    /**
     * TEAM_DOCTORS starts as an empty list when the constructor omits it, but it can still be set
     * to null.
     */
    data class Data(
            var SETTINGS: SETTINGSBean?,
            var TEAM_DOCTORS:ArrayList<OnlineSettingsBean.Data.TEAMINFO>? = ArrayList()
    ){
        data class SETTINGSBean(
                var EXTRA_FEE: String?,
                var FIRST_TIME_LIMIT: String?,
                var FOLLOWUP_FREE_TIME: String?,
                var IS_FOLLOWUP_TEAM_OPEN: Int?,
                var IS_OPEN_FOLLOW_MANAGE: Int?,
                var IS_TEAM_LEADER: Int?
        )
    }
}
