package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.MRIListBean

/**
 * Receives the imaging records of the patient.
 */
interface MriListView : BaseView {
    fun setList(datas: ArrayList<MRIListBean.Data>)
}
