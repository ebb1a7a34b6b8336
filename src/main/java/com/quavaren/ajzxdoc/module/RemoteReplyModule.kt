/*
 * Sends a doctor's reply to one remote record, identified by RF_ID, and tells a RemoteReplyView
 * when the reply succeeds.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.RemoteReplyView
import com.lzy.okgo.model.Response

class RemoteReplyModule : BaseModule<RemoteReplyView>() {

    /**
     * Every argument after replyType may be null and is passed to Apis.remoteReply unchanged and
     * in order. replySucess fires only on success, after MyAction's own handling.
     */
    fun reply(c: Context, RF_ID: String, replyType: Int, nextDay: String?, nextExam: String?, nextExamOther: String?,
              supplementExam: String?, supplementExamOther: String?, otherReply: String?
    ){
        Apis.remoteReply(c,RF_ID,
            replyType,
            nextDay,
            nextExam,
            nextExamOther,
            supplementExam,
            supplementExamOther,
            otherReply)?.subscribe(object : MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.replySucess()
            }
        })
    }
}
