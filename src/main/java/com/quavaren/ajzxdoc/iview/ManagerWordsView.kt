/*
 * Callbacks for managing a list of regular words; all three have empty default bodies, and
 * deleteSuccess passes back the id as a String.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean

import java.util.ArrayList

interface ManagerWordsView : BaseView {
    fun setRegulars(regularWordsBean: ArrayList<RegularWordBean>) {}
    fun sortSuccess() {}
    fun deleteSuccess(id:String) {}
}
