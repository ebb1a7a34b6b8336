/*
 * Relays a guidance chat screen's requests to TeachModule: loading info, current chat data and
 * earlier history, sending messages and saving voice files. Replies arrive through the overridden
 * TeachView methods and are forwarded to the view, or dropped while it is null.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzxdoc.iview.TeachView
import com.quavaren.ajzxdoc.javabean.TeachOnlineInfoBean
import com.quavaren.ajzxdoc.ktbean.TeachChatBean
import com.quavaren.ajzxdoc.ktbean.TeachHisData
import com.quavaren.ajzxdoc.module.TeachModule

import java.io.File

class TeachPresenter : BasePresenter<TeachModule, TeachView>(), TeachView {
    //指导发消息返回
    override fun setChatMessage(chatBean: TeachChatBean) {
        view?.setChatMessage(chatBean)
    }

    override fun oldDataWrong() {
        view?.oldDataWrong()
    }

    /**
     * pid, enterTime and id are nullable and passed on as they are.
     */
    fun getChatData(c: Context, pid: String?, enterTime: String?, id: String?) {
        module.getChatData(c, pid, enterTime, id)
    }

    override fun createView() = this

    fun getInfo(c: Context, id: String?) {
        module.getInfo(c, id)
    }

    override fun setInfo(data: TeachOnlineInfoBean) {
        view?.setInfo(data)
    }

    //发消息
    fun sendTeachMessage(
        c: Context,
        pid: String?,
        id: String?,
        content: String?,
        contentType: String?,
        voiceTime: String?,
        fileUrl: String?
    ) {
        // All six arguments after c are nullable and forwarded unchecked; which of them a given
        // message needs is not enforced here.
        module.sendTeachMessage(c, pid, id, content, contentType, voiceTime, fileUrl)
    }

    //指导之前的历史记录
    fun getTeachHisChat(c: Context, pid: String?, id: String?, isOnlyAsk: Boolean, enterTime: String?) {
        module.getTeachHisChat(c, pid, id, isOnlyAsk, enterTime)
    }

    override fun setOldData(teachOldData: TeachHisData) {
        view?.setOldData(teachOldData)
    }

    /**
     * The File goes to the module as given; the BaseBean received in upVoiceCallBack is relayed to
     * the view unchanged.
     */
    fun saveTeachVoice(c: Context, voice: File) {
        module.saveTeachVoice(c, voice)
    }

    override fun upVoiceCallBack(data: BaseBean) {
        view?.upVoiceCallBack(data)
    }
}
