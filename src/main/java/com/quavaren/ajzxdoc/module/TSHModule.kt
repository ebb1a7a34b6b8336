/*
 * Loads the TSH list for pid and passes the body's data to TSHView.setList, skipping the call when
 * data is null. On failure, MyAction's handling runs first. After that, only a MyException with
 * code 201 resets the view to an empty list. Any other error leaves the view as it was.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.okrx.MyException
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.TSHView
import com.quavaren.ajzxdoc.javabean.TSHListBean
import com.lzy.okgo.model.Response

import java.util.ArrayList

class TSHModule :BaseModule<TSHView>(){
    fun getList(c:Context,pid:String){
        Apis.tshList(c,pid)?.subscribe(object : MyAction<Response<TSHListBean>>(c){
            override fun httpSuccess(t: Response<TSHListBean>) {
                super.httpSuccess(t)
                t.body().data?.let {
                    view?.setList(it)
                }
            }

            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                // code 201 means no records: show an empty list
                if (e is MyException){
                    if (e.code==201){
                        view?.setList(ArrayList())
                    }
                }
            }
        })
    }
}
