/*
 * getHoslist and commit, which submits a hospital id, practice number and doctor name, delegate to
 * the module; setHosListdatas, commitResp and setNewHos relay hospital lists and a result code to
 * the view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.FillInfoView
import com.quavaren.ajzxdoc.ktbean.HosListBean
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean
import com.quavaren.ajzxdoc.module.FillInfoModule

import java.util.ArrayList

class FillInfoPresenter  :BasePresenter<FillInfoModule,FillInfoView>(),FillInfoView{

    override fun createView(): FillInfoView? = this

    fun getHoslist(c: Context) = getModule().getHoslist(c)

    override fun setHosListdatas(hoslist:ArrayList<HosListBean.Data>) {
        getView()?.setHosListdatas(hoslist)
    }

    fun commit(c: Context, HOS_ID:String, PRACTICE_NUMBER:String, DOCTOR_NAME:String) = getModule().commit(c, HOS_ID, PRACTICE_NUMBER, DOCTOR_NAME)

    /**
     * The Int code reaches the view unchanged; no mapping or check is done here.
     */
    override fun commitResp(code: Int) {
        getView()?.commitResp(code)
    }

    /**
     * newHos is nullable and forwarded as is, so the view must handle a null list.
     */
    override fun setNewHos(newHos: ArrayList<HospitalListBean.Data>?) {
        getView()?.setNewHos(newHos)
    }
}
