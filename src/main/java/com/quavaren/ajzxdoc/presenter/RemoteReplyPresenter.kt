/*
 * Sends a reply for one rfId through RemoteReplyModule and tells the attached view when
 * replySucess is called.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.RemoteReplyView
import com.quavaren.ajzxdoc.module.RemoteReplyModule

class RemoteReplyPresenter : BasePresenter<RemoteReplyModule,RemoteReplyView>(),RemoteReplyView {
    override fun replySucess() {
        view?.replySucess()
    }

    /**
     * All nine arguments pass to the module in declaration order, and the optional text fields may
     * be null.
     */
    fun reply(
        c: Context, rfId: String, replyType: Int, nextDay: String?,
        nextExam: String?, nextExamOther: String?, supplementExam: String?,
        supplementExamOther: String?, otherReply: String?
    ){
        module.reply(c, rfId, replyType, nextDay, nextExam, nextExamOther, supplementExam, supplementExamOther, otherReply)
    }

    override fun createView(): RemoteReplyView {
        return this
    }
}
