package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.iview.SearchView
import com.quavaren.ajzxdoc.utils.SPUtil

class SearchModule : BaseModule<SearchView>() {

    fun getHis(c: Context) {
        // When no search history is stored (as after clearing), the view gets an empty list.
        view?.setHisSearch(SPUtil.getSearch() ?: arrayListOf())
    }
}
