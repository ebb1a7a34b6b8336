/*
 * Extends BaseView with two members that both default to doing nothing, so implementers may
 * override either one.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.DrugUnitChooseResponse

import java.util.ArrayList

interface DrugView:BaseView {
    fun setList(datas: ArrayList<DrugInfoResponse>, page: Int){}
    fun setSelects(selects: ArrayList<DrugUnitChooseResponse>, type: String){}
}
