/*
 * Supports inviting a doctor. search loads available doctors through Api and CustomAction, and
 * inviteDoc sends the invite through Apis and MyAction. The two calls are independent, and the
 * view receives search results and the invite success signal through separate methods.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.InviteDocView
import com.quavaren.ajzxdoc.ktbean.response.AvailableDocBean
import com.lzy.okgo.model.Response

class InviteDocModule:BaseModule<InviteDocView>() {

    //邀请会诊
    fun search(c: Context,name:String? = null){
        Api
                .avaliableDocs(name)
                ?.subscribe(object : CustomAction<ArrayList<AvailableDocBean>>(c,true){
                    override fun httpSuccess(t: ArrayList<AvailableDocBean>?) {
                       // A null list makes no call, so the view's current search results stay as
                       // they are.
                       t?.let { view?.setSearchData(it)}
                    }
                })
    }

    /**
     * The BaseBean body is never read, so any response that reaches httpSuccess triggers
     * inviteDocSucess.
     */
    fun inviteDoc(c: Context,docId:String){
        Apis.inviteDoc(c,docId)
                ?.subscribe(object : MyAction<Response<BaseBean>>(c){
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        view?.inviteDocSucess()
                    }

                    override fun httpFailed(e: Throwable) {
                        super.httpFailed(e)
                        // Only a MyException with a non-null message is toasted. Any other
                        // throwable gets only the base handling.
                        if (e is MyException){
                            e.message?.let { Toast(it) }
                        }
                    }
                })
    }
}
