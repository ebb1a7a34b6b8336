/*
 * Presenter for the check summary screen: it forwards each summary-list request, keyed by an id,
 * to CheckSummaryModule and relays the results back. createModule builds the module and makes this
 * presenter its view, so the module's results land in the overrides below. Each override passes
 * its list on to getView(), or does nothing when that is null. noData is relayed the same way.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzxdoc.iview.CheckSummaryView
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import com.quavaren.ajzxdoc.ktbean.SummarySurgeryUpBean
import com.quavaren.ajzxdoc.module.CheckSummaryModule

import java.util.ArrayList

class CheckSummaryPresenter : BasePresenter<CheckSummaryModule, CheckSummaryView>(),
    CheckSummaryView {
    fun getSurgeryList(c: Context, id: String) {
        module.getSurgeryList(c, id)
    }

    fun getGeneList(c: Context, id: String) {
        module.getGeneList(c, id)
    }

    fun getTnmList(c: Context, id: String) {
        module.getTnmList(c, id)
    }

    /**
     * Only the Jg list request also takes a type, which goes to the module unchanged.
     */
    fun getJgList(c: Context, type: Int, id: String) {
        module.getJgList(c, type, id)
    }

    fun getBoneList(c: Context, id: String) {
        module.getBoneList(c, id)
    }

    fun getColorList(c: Context, id: String) {
        module.getColorList(c, id)
    }

    fun getI131List(c: Context, id: String) {
        module.getI131List(c, id)
    }

    fun getTakes(c: Context, id: String) {
        module.getTakes(c, id)
    }

    override fun createView(): CheckSummaryView {
        return this
    }

    /**
     * Pointing module.view at this presenter, not at the screen, is what routes every module
     * result through the relaying overrides.
     */
    override fun createModule() {
        module = CheckSummaryModule()
        module.view = this
    }

    /**
     * Each setter hands the module's list to the view as it is, without copying or filtering.
     */
    override fun setColors(datas: ArrayList<SummaryColorUpBean>) {
        getView()?.setColors(datas)
    }

    override fun setTnmList(datas: ArrayList<SummaryTnmUpBean>) {
        getView()?.setTnmList(datas)
    }

    override fun setSurgeryList(datas: ArrayList<SummarySurgeryUpBean>) {
        getView()?.setSurgeryList(datas)
    }

    override fun setGeneList(datas: ArrayList<SummaryGeneUpBean>) {
        getView()?.setGeneList(datas)
    }

    override fun setJgShList(datas: ArrayList<SummaryJgUpBean>) {
        getView()?.setJgShList(datas)
    }

    override fun setBone(datas: ArrayList<SummaryUpBoneBean>) {
        getView()?.setBone(datas)
    }

    override fun setI131s(datas: ArrayList<SummaryI131UpBean>) {
        getView()?.setI131s(datas)
    }

    override fun setTakes(datas: ArrayList<SummaryTakeUpBean>) {
        getView()?.setTakes(datas)
    }

    override fun noData() {
        getView()?.noData()
    }
}
