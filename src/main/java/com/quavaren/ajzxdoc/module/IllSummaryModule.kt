/*
 * Fetches the summary for a pid through Api and CustomAction. Its success callback gets an
 * unwrapped, nullable SummaryDataBean instead of an okgo Response.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.IllSummaryView
import com.quavaren.ajzxdoc.ktbean.response.SummaryDataBean

class IllSummaryModule:BaseModule<IllSummaryView>() {

    //病历摘要
    fun getData(c: Context, pid:String) {
         Api.illSummaryInfo( pid)
                ?.subscribe(object : CustomAction<SummaryDataBean>(c) {
                    override fun httpSuccess(t: SummaryDataBean?) {
                        // A null result is ignored, so the view is updated only with a non-null
                        // summary.
                        t?.let { view?.setData(it)
                        }
                    }
                })
    }
}
