/*
 * Loads one list by id and hands the possibly null response to ShSummaryView.setData. The
 * CustomAction flag is always true. Nothing reaches the view when the Api call returns null or no
 * view is attached.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ShSummaryView
import com.quavaren.ajzxdoc.ktbean.response.IllSummaryShListBean

class ShSummaryModule : BaseModule<ShSummaryView>() {

    fun getList(c: Context, id: String) {

        Api.illSummaryShList(id)?.subscribe(object : CustomAction<IllSummaryShListBean>(c, true) {
            override fun httpSuccess(t: IllSummaryShListBean?) {
                view?.setData(t)
            }

        })
    }
}
