/*
 * Fetches the basic body record and passes it to the attached view only when the response is
 * non-null.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrBasicBodyBean
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MrBasicBodyView

class MrBasicBodyModule :BaseModule<MrBasicBodyView>() {
    fun getInfo(c:Context){
        Api.basicBody()?.subscribe(object :CustomAction<MrBasicBodyBean>(c){
            override fun httpSuccess(t: MrBasicBodyBean?) {
                // A null result makes no view call, so setData never receives null.
                if(t!=null){
                    view?.setData(t)
                }
            }
        })
    }
}
