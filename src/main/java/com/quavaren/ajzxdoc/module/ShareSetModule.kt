package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ShareSetView

class ShareSetModule : BaseModule<ShareSetView>() {
    /**
     * Both saves ignore the result, so the view is never told whether a save succeeded or
     * failed.
     */
    fun saveFollow(c: Context, doctorTeamMemberId: String, followOpenFlag: Boolean, followShareRatio: String) {
        Api.followSaveMember(doctorTeamMemberId, followOpenFlag, followShareRatio)?.subscribe({ }, { it.printStackTrace() })
    }

    fun saveOnlineMember(c: Context, doctorTeamMemberId: String, consultOpenFlag: Boolean, consultShareRatio: String) {
        Api.saveOnlineMember(doctorTeamMemberId, consultOpenFlag, consultShareRatio)?.subscribe({ }, { it.printStackTrace() })
    }

}
