/*
 * Fetches the disease judgement data and passes it to the attached view only when the response is
 * non-null.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.ktbean.responseEntity.MrJudgeBean
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MrDiseaseJudgeView

class MrDiseaseJudgeModule :BaseModule<MrDiseaseJudgeView>() {
    fun getData(c:Context){
        Api.diseaseJudge()?.subscribe(object :CustomAction<MrJudgeBean>(c){
            override fun httpSuccess(t: MrJudgeBean?) {
                // A null result makes no view call, so setInfo never receives null.
                if(t!=null){
                    view?.setInfo(t)
                }
            }
        })
    }
}
