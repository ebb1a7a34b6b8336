/*
 * Requests per-tab diagnosis counts, optionally filtered by name, and passes the response to the
 * attached DiagnosisListView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.DiagnosisListView
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisTabNumResponse

class DiagnosisListModule : BaseModule<DiagnosisListView>() {

    fun getNum(c: Context, name: String?){
        Api.getDiagnosisTabNum(name)?.subscribe(object : CustomAction<DiagnosisTabNumResponse>(c, true){
            override fun httpSuccess(t: DiagnosisTabNumResponse?) {
                // The response goes to setNum even when it is null, so the view receives a
                // possibly missing result.
                view?.setNum(t)
            }
        })
    }
}
