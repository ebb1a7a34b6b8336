/*
 * Fetches the expert's time list and gives it to the attached ServeTabView.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ServeTabView
import com.quavaren.ajzxdoc.ktbean.response.ExpertDocAllTimeBean

import java.util.ArrayList

class ServeTabModule : BaseModule<ServeTabView>() {

    fun getExpertTimes() {
        // mContext must be set before this call or the !! throws; a null list from the server is
        // never passed on.
        Api.expertAllTime()?.subscribe(object : CustomAction<ArrayList<ExpertDocAllTimeBean>>(mContext!!) {
            override fun httpSuccess(t: ArrayList<ExpertDocAllTimeBean>?) {
                t?.let { view?.setTimes(it) }
            }
        })
    }
}
