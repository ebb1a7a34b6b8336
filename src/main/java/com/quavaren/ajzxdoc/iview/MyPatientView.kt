/*
 * Callbacks for a patient list: the list may be null, and the total is an Int; noRight alone has
 * an empty default.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.PatientListBean

import java.util.ArrayList

interface MyPatientView : BaseView {
    fun setPatientList(datas: ArrayList<PatientListBean.Content>?)
    fun setTotal(num: Int)
    fun clearSucess()
    fun removeAll()
    fun noRight(code: Int) {}
}
