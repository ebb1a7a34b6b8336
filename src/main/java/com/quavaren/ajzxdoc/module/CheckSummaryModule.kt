/*
 * Fetches the sections of an illness summary for one record id, each from its own Api endpoint,
 * and hands the resulting list to the matching setter on the attached CheckSummaryView. Each
 * method follows the same pattern. It subscribes to the request with a CustomAction bound to the
 * given Context, and in httpSuccess it delivers a non-null list and, as a separate step, signals
 * noData when the list is null or empty. The view is read through the nullable view property, so a
 * result that arrives with no view attached is dropped.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.CheckSummaryView
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.ktbean.SummaryJgUpBean
import com.quavaren.ajzxdoc.ktbean.SummarySurgeryUpBean

import java.util.ArrayList

class CheckSummaryModule : BaseModule<CheckSummaryView>() {

    /**
     * If Api returns null, the safe call skips subscribe, so neither the view setter nor noData
     * runs.
     */
    fun getSurgeryList(c: Context, id: String){
        Api.illSummarySurgery(id)?.subscribe(object : CustomAction<ArrayList<SummarySurgeryUpBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummarySurgeryUpBean>?) {
                // The two checks are independent, so an empty list passes both of them. For a list
                // of size 0, setSurgeryList receives the empty list and then noData fires. For
                // null, only noData fires. For a list of size 3, only the setter runs.
                if (t != null){
                    view?.setSurgeryList(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }

    fun getGeneList(c: Context, id: String){
        Api.illSummaryGeneList(id)?.subscribe(object : CustomAction<ArrayList<SummaryGeneUpBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummaryGeneUpBean>?) {
                if (t != null){
                    view?.setGeneList(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }

    fun getTnmList(c: Context, id: String){
        Api.illSummaryTnmList(id)?.subscribe(object : CustomAction<ArrayList<SummaryTnmUpBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummaryTnmUpBean>?) {
                if (t != null){
                    view?.setTnmList(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }



    /**
     * Unlike the other fetchers, this one forwards a type along with the id, and its result goes
     * to setJgShList.
     */
    fun getJgList(c: Context, type: Int, id: String){
        Api.illSummaryJgList(type,id)?.subscribe(object : CustomAction<ArrayList<SummaryJgUpBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummaryJgUpBean>?) {
                if (t != null){
                    view?.setJgShList(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }

    fun getBoneList(c: Context, id: String) {
        Api.illSummaryBoneList(id)?.subscribe(object : CustomAction<ArrayList<SummaryUpBoneBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummaryUpBoneBean>?) {
                if (t != null){
                    view?.setBone(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }

    fun getColorList(c: Context, id: String) {
        Api.illSummaryColorList(id)?.subscribe(object : CustomAction<ArrayList<SummaryColorUpBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummaryColorUpBean>?) {
                if (t != null){
                    view?.setColors(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }

    fun getI131List(c: Context, id: String) {
        Api.illSummaryI131List(id)?.subscribe(object : CustomAction<ArrayList<SummaryI131UpBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummaryI131UpBean>?) {
                if (t != null){
                    view?.setI131s(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }

    /**
     * The same null and empty handling as in getSurgeryList applies here: a non-null list reaches
     * setTakes, and a null or empty one also triggers noData.
     */
    fun getTakes(c: Context, id: String){
        Api.illSummaryTakeList(id)?.subscribe(object : CustomAction<ArrayList<SummaryTakeUpBean>>(c, true){
            override fun httpSuccess(t: ArrayList<SummaryTakeUpBean>?) {
                if (t != null){
                    view?.setTakes(t)
                }
                if (t.isNullOrEmpty())
                    view?.noData()
            }
        })
    }
}
