/*
 * Fetches one team member's detail by teamId and doctorId and passes it to the attached view only
 * when the response is non-null.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MemberDetailView
import com.quavaren.ajzxdoc.ktbean.response.MemberDetaiLBean

class MemberModule:BaseModule<MemberDetailView>() {
    fun getData(c:Context,teamId:String,doctorId:String){
        Api.memberDetail(teamId,doctorId)?.subscribe(object :CustomAction<MemberDetaiLBean>(c,true){
            override fun httpSuccess(t: MemberDetaiLBean?) {
                // A null result makes no view call.
                if(t!=null){
                    view?.setdata(t)
                }
            }
        })
    }
}
