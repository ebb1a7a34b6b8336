/*
 * Requests basic info for a pid and passes only the nested viewDate collection to the view. Both
 * the body's data and its viewDate must be non-null for setDatas to run. Otherwise, and on
 * failure, this module leaves the view untouched.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.IFBaseInfoView
import com.quavaren.ajzxdoc.javabean.IFBaseInfoBean
import com.lzy.okgo.model.Response

class IFBaseInfoModule:BaseModule<IFBaseInfoView>() {

    //病例及档案
    //基本信息
    fun getData(c: Context, pid:String) {
         Apis.ifBaseInfo( c,pid)
                ?.subscribe(object : MyAction<Response<IFBaseInfoBean>>(c) {
                    override fun httpSuccess(t: Response<IFBaseInfoBean>) {
                        super.httpSuccess(t)
                        val data = t.body().data
                        if (data != null) {
                            // Only viewDate reaches the view; other fields of data are not used
                            // here.
                            val datas = data.viewDate
                            if (datas != null) {
                                view?.setDatas(datas)
                            }
                        }
                    }
                })
    }
}
