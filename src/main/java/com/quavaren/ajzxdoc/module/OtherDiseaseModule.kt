/*
 * Fetches the bound disease names through Api.bindDisease and hands the result, which may be null,
 * to the attached BindDiseaseView via setBindDisease.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.BindDiseaseView

import java.util.ArrayList

class OtherDiseaseModule : BaseModule<BindDiseaseView>() {
    fun getDisease(c: Context) {
        Api.bindDisease()?.subscribe(object: CustomAction<ArrayList<String>>(c) {
            override fun httpSuccess(t: ArrayList<String>?) {
                view?.setBindDisease(t)
            }
        })
    }
}
