/*
 * Passes history lookups from the screen to SearchModule and relays the returned history list to
 * the view, if one is set.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.SearchView
import com.quavaren.ajzxdoc.module.SearchModule

class SearchPresenter : BasePresenter<SearchModule, SearchView>(), SearchView {

    override fun createView() = this

    fun getHis(c: Context) {
        module.getHis(c)
    }

    override fun setHisSearch(history: ArrayList<String>) {
        view?.setHisSearch(history)
    }
}
