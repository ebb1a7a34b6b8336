/*
 * Fetches a list of strings from Api.heartHistory and passes it to MrHeartHistoryView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MrHeartHistoryView

class HeartHistoryModule:BaseModule<MrHeartHistoryView>(){
    fun getDiseases(c: Context) {
        Api.heartHistory()?.subscribe(object :CustomAction<ArrayList<String>>(c){
            override fun httpSuccess(t: ArrayList<String>?) {
                // The list is forwarded as is, so setDiseases must accept null.
                view?.setDiseases(t)
            }
        })
    }
}
