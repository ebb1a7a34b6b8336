/*
 * Loads and updates the data behind a follow-up chat screen and pushes each result to the attached
 * ChatView. It uses two HTTP layers. Api calls with CustomAction hand over a parsed body that may
 * be null. Apis calls with MyAction hand over an okgo Response, and each override calls super
 * before reading body(). The module holds no state, so the calls can run in any order.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ChatView
import com.quavaren.ajzxdoc.ktbean.ToFollowBean
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.response.FollowChatHistoryBean
import com.lzy.okgo.model.Response

class ChatModule : BaseModule<ChatView>() {

    fun changeFollowToFee(c : Context, id :String){
        Api.followChangeToFee(id)?.subscribe(object : CustomAction<Boolean>(c) {
            override fun httpSuccess(t: Boolean?) {
                view?.changeToFeeSuccess()
            }
        })
    }

    fun remoteChatRoomInfo(c: Context, followUpId: String) {
        Api.followBaseInfo(followUpId)?.subscribe(object : CustomAction<FollowBaseInfoBean>(c, true) {
            override fun httpSuccess(t: FollowBaseInfoBean?) {
               // A null body goes to the view unchanged, whereas getHis drops it.
               view?.setRoomData(t)
            }
        })

    }

    fun getToFollowInfo(c: Context, planId: String){
        Apis.toFollow(c,planId)?.subscribe(object : MyAction<Response<ToFollowBean>>(c){
            override fun httpSuccess(t: Response<ToFollowBean>) {
                super.httpSuccess(t)
                view?.setToFollow(t.body())
            }
        })

    }

    fun isNextCanChange(c: Context, planId: String,pid: String, type: Int) {
        // The type argument is passed through to Apis unchanged.
        Apis.isNextCanChange(c,planId,pid,type)?.subscribe(object: MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.nextCanChange(true,t.body().data.toString())
            }
            // Any failure, whatever its cause, reports false with no payload.
            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                view?.nextCanChange(false)
            }
        })
    }

    fun takeRemote(c: Context, planId: String) {
        Apis.takeRemote(c,planId)?.subscribe(object :MyAction<Response<BaseBean>>(c){
            override fun httpSuccess(t: Response<BaseBean>) {
                super.httpSuccess(t)
                view?.takeResp(200,"抢单成功")
            }
            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                // Only a MyException with code 201 or 202 reaches the view, and both are reported
                // as status 201 with different messages. Any other failure gets only MyAction's
                // default handling.
                if (e is MyException){
                    if (e.code == 201){
                        view?.takeResp(201,"领导医生已抢单")
                    }else if (e.code == 202){
                        view?.takeResp(201,"团队医生已抢单")
                    }
                }

            }
        })
    }

    fun getHis(c: Context, planId: String, followUpId: String?) {
        // The arguments go out as followUpId then planId, the reverse of this method's parameter
        // order. A null followUpId is passed through as it is.
        Api.followMessageHistory( followUpId,planId)?.subscribe(object : CustomAction<FollowChatHistoryBean>(c){
            override fun httpSuccess(t: FollowChatHistoryBean?) {
                // A null history body is dropped, so setHisData never receives null.
                t?.let{
                    view?.setHisData(it)
                }
            }

        })
    }

}
