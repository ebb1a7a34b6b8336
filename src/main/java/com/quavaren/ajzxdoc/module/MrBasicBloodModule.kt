/*
 * Fetches the basic blood record and passes it to the attached view only when the response is
 * non-null.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBloodBean
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MrBasicBloodView

class MrBasicBloodModule :BaseModule<MrBasicBloodView>(){
    fun getInfo(c:Context){
        Api.mrBasicBlood()?.subscribe(object :CustomAction<MrBasicBloodBean>(c){
            override fun httpSuccess(t: MrBasicBloodBean?) {
                // A null result makes no view call, so setData never receives null.
                if(t!=null){
                    view?.setData(t)
                }
            }
        })
    }
}
