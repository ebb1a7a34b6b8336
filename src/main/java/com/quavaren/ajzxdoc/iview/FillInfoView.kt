/*
 * Extends BaseView: commitResp is abstract, while setNewHos and setHosListdatas default to empty
 * bodies.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.HosListBean
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean

import java.util.ArrayList

interface FillInfoView:BaseView {
    fun commitResp(code:Int)
    /**
     * Only this member accepts a null list.
     */
    fun setNewHos(newHos:ArrayList<HospitalListBean.Data>?){}
    fun setHosListdatas(hoslist:ArrayList<HosListBean.Data>){}
}
