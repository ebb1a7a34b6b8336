/*
 * One abstract callback that receives a non-null list of PatientDetailBean.Data entries.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.PatientDetailBean

import java.util.ArrayList

interface PatientView : BaseView {
    fun setPatientSerList(datas: ArrayList<PatientDetailBean.Data>)
}
