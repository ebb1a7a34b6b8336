/*
 * Sends share settings for team members through ShareSetModule and team-wide flags directly
 * through Api; module results come back via saveSuccess and reach the view, if one is set.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ShareSetView
import com.quavaren.ajzxdoc.module.ShareSetModule

class ShareSetPresenter : BasePresenter<ShareSetModule, ShareSetView>(), ShareSetView {
    override fun createView() = this

    fun saveFollow(
        c: Context,
        doctorTeamMemberId: String,
        followOpenFlag: Boolean,
        followShareRatio: String
    ) {
        module.saveFollow(c, doctorTeamMemberId, followOpenFlag, followShareRatio)
    }

    fun saveOnlineMember(
        c: Context,
        doctorTeamMemberId: String,
        consultOpenFlag: Boolean,
        consultShareRatio: String
    ) {
        module.saveOnlineMember(c, doctorTeamMemberId, consultOpenFlag, consultShareRatio)
    }

    fun saveTeam(
        c: Context,
        consultOpenFlag: Boolean? = null,
        followOpenFlag: Boolean? = null
    ) {
        // Both flags default to null; this call bypasses the module, so saveSuccess is not
        // triggered here, nothing is sent if saveTeam returns null, and an error only prints its
        // stack trace.
        Api.saveTeam(consultOpenFlag, followOpenFlag)?.subscribe({ }, { it.printStackTrace() })
    }

    override fun saveSuccess() {
        view?.saveSuccess()
    }
}
