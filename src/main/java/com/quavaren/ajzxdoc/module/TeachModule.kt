/*
 * Wraps the teaching-room network calls. Each method asks Apis for a request, subscribes a
 * MyAction callback to it and passes the response body to the attached TeachView. No state is kept
 * between calls. If Apis returns null, the ?. call skips the subscription, so nothing is sent and
 * no callback fires; with no view attached, results are discarded.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.TeachView
import com.quavaren.ajzxdoc.javabean.TeachOnlineInfoBean
import com.quavaren.ajzxdoc.ktbean.TeachChatBean
import com.quavaren.ajzxdoc.ktbean.TeachHisData
import com.lzy.okgo.model.Response

import java.io.File

class TeachModule : BaseModule<TeachView>() {


    fun getInfo(c: Context,id:String?){
        Apis.getTeachOnlineInfo(c,id)?.subscribe(object : MyAction<Response<TeachOnlineInfoBean>>(c){
            override fun httpSuccess(t: Response<TeachOnlineInfoBean>) {
                super.httpSuccess(t)
                view?.setInfo(t.body())
            }
        }
        )
    }

    /**
     * Loads chat messages for roomId. enterTime and ulevel are forwarded unchanged to
     * Apis.getTeachChatData, and the body goes to setChatMessage.
     */
    fun getChatData(c: Context, roomId:String?,enterTime:String?,ulevel:String?){
        Apis.getTeachChatData(c,roomId,enterTime,ulevel)?.subscribe(object :MyAction<Response<TeachChatBean>>(c){
            override fun httpSuccess(t: Response<TeachChatBean>) {
                super.httpSuccess(t)
                view?.setChatMessage(t.body())
            }
        })
    }

    /**
     * 发送聊天信息
     */
    fun sendTeachMessage(c: Context, id:String?, toUserId:String?, content: String?, contentType: String?, second:String?, url: String?){
        // Success updates no view state; only failures reach the user.
        Apis.sendTeachMessage(c,id,toUserId,content,contentType,second,url)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
            }

            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                // Only a MyException's message is shown through Toast. Other Throwables, and a
                // MyException with a null message, get nothing beyond MyAction's own failure
                // handling.
                if (e is MyException){
                    e.message?.let { Toast(it) }
                }
            }
        })
    }

    /**
     *获取历史聊天记录
     */
    fun getTeachHisChat(c: Context, id:String?,currentUserId:String?, isOnlyQuestion:Boolean,enterTime:String?){
        // isOnlyQuestion picks the endpoint: true uses getTeachAskOldDatas and false uses
        // getTeachOldDatas. Both deliver the body to setOldData.
        if (isOnlyQuestion){
            // 只看提问
            Apis.getTeachAskOldDatas(c,id,currentUserId,enterTime)?.subscribe(object :MyAction<Response<TeachHisData>>(c){
                override fun httpSuccess(t: Response<TeachHisData>) {
                    super.httpSuccess(t)
                    view?.setOldData(t.body())
                }

                // Only this branch tells the view about failure, through oldDataWrong.
                override fun httpFailed(e: Throwable) {
                    super.httpFailed(e)
                    view?.oldDataWrong()
                }
            })
        }else{
            Apis.getTeachOldDatas(c,id,currentUserId,enterTime)?.subscribe(object :MyAction<Response<TeachHisData>>(c){
                override fun httpSuccess(t: Response<TeachHisData>) {
                    super.httpSuccess(t)
                    view?.setOldData(t.body())
                }
            })
        }

    }

    /**上传语音*/
    fun saveTeachVoice(c: Context, voice: File){
        // Uploads the voice File; the server's BaseBean reaches the caller only through
        // upVoiceCallBack.
        Apis.saveTeachVoice(c,voice)?.subscribe(object : MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.upVoiceCallBack(t.body())
            }
        })

    }


}
