/*
 * Receives a non-null java.util.ArrayList of strings, named history, through setHisSearch.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

import java.util.ArrayList

interface SearchView : BaseView {
    fun setHisSearch(history: ArrayList<String>)
}
