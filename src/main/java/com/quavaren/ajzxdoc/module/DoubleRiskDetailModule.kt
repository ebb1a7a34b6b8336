/*
 * Loads the detail of one double risk record by id and passes it to the attached
 * DoubleRiskDetailView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.DoubleRiskDetailView
import com.quavaren.ajzxdoc.ktbean.response.DoubleRiskDetailBean

class DoubleRiskDetailModule : BaseModule<DoubleRiskDetailView>() {

    fun getDrResult(c: Context, doubleRiskId: String){
        Api.doubleRiskDetail(doubleRiskId)?.subscribe(object : CustomAction<DoubleRiskDetailBean>(c, true){
            override fun httpSuccess(t: DoubleRiskDetailBean?) {
                // Only a non-null result is delivered; a null body produces no view call.
                if (t != null){
                    view?.setResult(t)
                }
            }
        })
    }
}
