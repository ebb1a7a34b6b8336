package com.quavaren.ajzxdoc.module

import android.content.Context
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NotificationView
import com.quavaren.ajzxdoc.ktbean.response.MessageListBean

/**
 * @description The encapsulation of data that is not related to interface display,
 * including data transmission, distribution, processing, etc., call interface View
 * control interface to operate.
 */
class NotificationModule : BaseModule<NotificationView>(){

    /**
     * Only page is sent to Api.messageList, and pageSize is ignored. A null body is dropped
     * without calling the view.
     */
    fun getList(c: Context, page: Int, pageSize: Int){
        Api.messageList(page)?.subscribe(object: CustomAction<MessageListBean>(c, true){
            override fun httpSuccess(t: MessageListBean?) {
                if (t != null) {
                    view?.setNotifys(t)
                }
            }
        })
    }


    fun read(c: Context, id: String?){
        // A null id is sent as an empty string. Only that case calls readResp; reading a single
        // message gives the view no callback.
        Api.readMessage(id?: "")?.subscribe(object: CustomAction<Boolean>(c){
            override fun httpSuccess(t: Boolean?) {
                if(id == null){//已读全部状态
                    view?.readResp()
                }
            }
        })
    }
}
