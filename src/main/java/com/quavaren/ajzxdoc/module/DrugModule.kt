/*
 * Fetches drug data through Api and hands each successful result to the attached DrugView. A null
 * body becomes an empty list, so the view never receives null. Every method dereferences mContext
 * with !!, so the context must be set on the module before any call, or a NullPointerException is
 * thrown. Frequent drugs and search results share setList and are told apart only by the page
 * number passed.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.DrugView
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.ktbean.response.DrugUnitChooseResponse
import com.quavaren.ajzxdoc.ktbean.response.SearchDrugResponse

class DrugModule:BaseModule<DrugView>() {
    /**
     * 获取常用药物
     */
    fun getNormalDrug(){
            // The frequent-drug list is always reported as page 1, so the view handles it like a
            // fresh first page of search results.
            Api.normalDrugs()?.subscribe(object :CustomAction<ArrayList<DrugInfoResponse>>(mContext!!,true){
                override fun httpSuccess(t: ArrayList<DrugInfoResponse>?) {
                    view?.setList(t?:ArrayList(),1)
                }

            })
    }

    /**
     * 搜索药物
     */
    fun searchDrug(drugName:String?,pageNum:Int,pageSize:Int){
        // The second CustomAction flag is true only for the first page: page 1 passes true, page 3
        // passes false.
        Api.searchDrugs(drugName,pageNum,pageSize)?.subscribe(object :CustomAction<SearchDrugResponse>(mContext!!,pageNum==1){
            override fun httpSuccess(t: SearchDrugResponse?) {
                val content = t?.content?: ArrayList()
                    view?.setList(content,pageNum)
            }
        })
    }
    /**
     * 查询单位，规格，以及用法
     */
    fun getSelects(type:String){
        Api.drugSelects(type)?.subscribe(object :CustomAction<ArrayList<DrugUnitChooseResponse>>(mContext!!,true){
            override fun httpSuccess(t: ArrayList<DrugUnitChooseResponse>?) {
                // type is passed back with the result so the view knows which requested selection
                // list it received.
                view?.setSelects(t?:ArrayList(),type)
            }

        })
    }
}
