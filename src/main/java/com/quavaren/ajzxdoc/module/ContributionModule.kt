/*
 * Loads contribution figures for one year and month and passes them to the attached
 * ContributionView.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ContributionView
import com.quavaren.ajzxdoc.ktbean.response.ContributionBean

class ContributionModule : BaseModule<ContributionView>() {

    fun getData(c: Context, exchangeYear: Int, exchangeMonth: Int) {
        Api.contributions(exchangeYear, exchangeMonth)?.subscribe(object : CustomAction<ContributionBean>(c, true){
            override fun httpSuccess(t: ContributionBean?) {
                // A null body is dropped, so in that case the view gets no call at all.
                if (t != null){
                    view?.setData(t)
                }
            }
        })
    }
}
