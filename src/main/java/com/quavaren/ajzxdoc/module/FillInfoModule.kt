/*
 * Submits the doctor's profile and loads the hospital list for FillInfoView. commit builds the
 * request from the stored doctor id. On success it stores the returned tokens and doctor id,
 * registers that id as the JPush alias, then reports code 200 to the view. Because of this order,
 * the view is notified only after the new credentials are saved. getHoslist forwards only a
 * non-null hospital list.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import cn.jpush.android.api.JPushInterface

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.FillInfoView
import com.quavaren.ajzxdoc.ktbean.request.FillInfoRequest
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean
import com.quavaren.ajzxdoc.ktbean.response.LoginBean
import com.quavaren.ajzxdoc.utils.SPUtil

class FillInfoModule:BaseModule<FillInfoView>(){

    fun commit(c: Context, hosId: String, number: String, docName:String){
        // The request constructor takes doctor id, hosId, docName, number, which is not this
        // method's parameter order.
        Api.fillInfo(FillInfoRequest(SPUtil.docId,hosId,docName,number))?.subscribe(object :CustomAction<LoginBean.Data>(c,true){
            override fun httpSuccess(t: LoginBean.Data?) {
                SPUtil.saveRefreshToken(t?.refreshToken)
                SPUtil.saveToken(t?.accessToken)
                SPUtil.saveDocId(t?.doctorId)
                JPushInterface.setAlias(c,1001,t?.doctorId)
                view?.commitResp(200)
            }

        })
    }


    fun getHoslist(c: Context){
        Api.hospitalList(false)?.subscribe(object  :CustomAction<ArrayList<HospitalListBean.Data>>(c,true){
            override fun httpSuccess(t: ArrayList<HospitalListBean.Data>?) {
                if(t!=null){
                    view?.setNewHos(t)
                }
            }
        })
    }

}
