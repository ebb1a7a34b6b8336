/*
 * Loads bill info for a ceId and sends a confirm or reject for a bill id, reporting each outcome
 * to the view.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.BillView
import com.quavaren.ajzxdoc.ktbean.response.BillInfoBean

class BillModule : BaseModule<BillView>(){

    fun getInfo(c:Context,ceId: String) {
        // getInfo takes its Context as an argument, so it works before mContext is set; null data
        // never reaches setData.
        Api.billInfo(ceId)?.subscribe(object :CustomAction<BillInfoBean>(c, isShow = true){

            override fun httpSuccess(t: BillInfoBean?) {
                if (t!=null){
                    view?.setData(t)
                }
            }

        })
    }



    fun confirm(id:String){
        // Passing true to confirmBill marks acceptance; mContext must be non-null or the call
        // throws.
        Api.confirmBill(id,true)?.subscribe( object :CustomAction<Any>(mContext!!){

            override fun httpSuccess(t: Any?) {
                view?.confirmSucess()
            }

        })
    }

    fun dissAgree(id:String){
        // The same endpoint as confirm, with false to reject.
        Api.confirmBill(id,false)?.subscribe( object :CustomAction<Any>(mContext!!){

            override fun httpSuccess(t: Any?) {
                view?.denySuccess()
            }

        })
    }

}
