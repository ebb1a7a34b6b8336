package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.iview.SearchView
import com.quavaren.ajzxdoc.utils.SPUtil

class SearchModule : BaseModule<SearchView>() {

    fun getHis(c: Context) {
        // When no search history is stored, the view is left unchanged.
        SPUtil.getSearch()?.let { view?.setHisSearch(it) }
    }
}
