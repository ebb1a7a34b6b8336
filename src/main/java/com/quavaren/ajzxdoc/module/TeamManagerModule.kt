/*
 * Loads team information through Api.teamInfo and, on CustomAction success, passes the bean to the
 * attached TeamManagerView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.TeamManagerView
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean

class TeamManagerModule :BaseModule<TeamManagerView>(){

    fun getData(c: Context){
        Api.teamInfo()?.subscribe(object : CustomAction<TeamInfoBean>(c){
            override fun httpSuccess(t: TeamInfoBean?) {
                // A null result is ignored, so setData only receives a TeamInfoBean.
                if (t != null) {
                    view?.setData(t)
                }
            }
        })
    }

}
