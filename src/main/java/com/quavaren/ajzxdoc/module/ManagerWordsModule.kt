/*
 * Loads, reorders and deletes regular words, and reports each success to the attached view. Every
 * method builds its handler from mContext and throws NullPointerException when mContext is null,
 * so mContext must be set before any call.
 */
package com.quavaren.ajzxdoc.module

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.ManagerWordsView
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean

class ManagerWordsModule:BaseModule<ManagerWordsView>() {
    fun getRegular(){
        Api.regularWords()?.subscribe(object :CustomAction<ArrayList<RegularWordBean>>(mContext?: throw NullPointerException(),true){
            override fun httpSuccess(t: ArrayList<RegularWordBean>?) {
                if(t!=null) {
                    view?.setRegulars(t)
                }
            }

        })
    }
    /**
     * Sends data in its given order. sortSuccess fires on any success callback, whatever Boolean
     * comes back, null included.
     */
    fun sort(data:ArrayList<String>){
        Api.sortRegular(data)?.subscribe(object :CustomAction<Boolean>(mContext?: throw NullPointerException()){
            override fun httpSuccess(t: Boolean?) {
                view?.sortSuccess()
            }
        })
    }
    fun delete(id:String){
        Api.deleteRegular(id)?.subscribe(object :CustomAction<Boolean>(mContext?: throw NullPointerException(),true){
            override fun httpSuccess(t: Boolean?) {
                // Reports the id that was passed in, not any value from the response.
                view?.deleteSuccess(id)
            }

        })
    }

}
