/*
 * getNormalDrug, getSelects and searchDrug delegate straight to the module and return its result,
 * while the setList and setSelects overrides relay lists, with their page or type, to the view
 * when one is attached.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.DrugView
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.DrugUnitChooseResponse
import com.quavaren.ajzxdoc.module.DrugModule

import java.util.ArrayList

class DrugPresenter: BasePresenter<DrugModule,DrugView>() ,DrugView{

    override fun createView(): DrugView? = this

    fun getNormalDrug() = this.getModule().getNormalDrug()

    override fun setList(datas: ArrayList<DrugInfoResponse>, page: Int) {
        this.getView()?.setList(datas, page)
    }

    fun getSelects(type: String) = this.getModule().getSelects(type)

    /**
     * type comes back alongside the list, so a view that issued several getSelects calls can tell
     * which unit list arrived.
     */
    override fun setSelects(selects: ArrayList<DrugUnitChooseResponse>, type: String) {
        this.getView()?.setSelects(selects, type)
    }

    fun searchDrug(drugName: String?, pageNum: Int, pageSize: Int) = this.getModule().searchDrug(drugName, pageNum, pageSize)

}
