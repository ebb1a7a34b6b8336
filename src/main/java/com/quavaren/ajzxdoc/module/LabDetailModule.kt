/*
 * Loads a lab-style detail and passes its item list to the view. The endpoint is chosen by type: 1
 * is labDetail, 2 is otherDetail, 3 is MRIDetail. All three take labType and id, parse into
 * LabDetailBean, and call setLabDetail only when both data and itemList are non-null.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.LabDetailView
import com.quavaren.ajzxdoc.ktbean.LabDetailBean
import com.lzy.okgo.model.Response

class LabDetailModule:BaseModule<LabDetailView>() {

    //检验详情
    fun getDetal(c: Context, labType:Int, id:String, type:Int) {

        //具体概念见api类的  检验检查
        //1代表检验
        //2代表其他
        //3代表MRI
        when(type){
            1 ->Apis.labDetail( c!!, labType, id)
                    ?.subscribe(object : MyAction<Response<LabDetailBean>>(c!!) {
                        override fun httpSuccess(t: Response<LabDetailBean>) {
                            super.httpSuccess(t)
                            // Only data and itemList are checked. If either is null, setLabDetail
                            // is skipped and the view keeps its previous items.
                            val data = t.body().data
                            if (data != null) {
                                val itemList =data.itemList
                                // Inside the let block, itemList and it refer to the same non-null
                                // list.
                                itemList?.let {
                                    view?.setLabDetail(itemList)
                                }
                            }
                        }
                    })
            2 ->Apis.otherDetail( c!!, labType, id)
                    ?.subscribe(object : MyAction<Response<LabDetailBean>>(c!!) {
                        override fun httpSuccess(t: Response<LabDetailBean>) {
                            super.httpSuccess(t)
                            val data = t.body().data
                            if (data != null) {
                                val itemList =data.itemList
                                itemList?.let {
                                    view?.setLabDetail(itemList)
                                }
                            }
                        }
                    })
            // This branch differs from the two above only in its endpoint. The handlers are copies
            // of each other, so a change to how items reach the view must be made in all three.
            3->Apis.MRIDetail( c, labType, id)
                    ?.subscribe(object : MyAction<Response<LabDetailBean>>(c!!) {
                        override fun httpSuccess(t: Response<LabDetailBean>) {
                            super.httpSuccess(t)
                            val data = t.body().data
                            if (data != null) {
                                val itemList =data.itemList
                                itemList?.let {
                                    view?.setLabDetail(itemList)
                                }
                            }
                        }
                    })
        }

    }
}
