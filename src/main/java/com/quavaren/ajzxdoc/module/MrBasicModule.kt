/*
 * Fetches the basic record and passes the result to the attached view.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBean
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MrBasicView

class MrBasicModule :BaseModule<MrBasicView>(){
    fun getInfo(c:Context){
        Api.mrBasic()?.subscribe(object :CustomAction<MrBasicBean>(c,true){
            override fun httpSuccess(t: MrBasicBean?) {
                // A null result is passed on as it is, so setData must accept null.
                view?.setData(t)
            }
        })
    }
}
