/*
 * Attaches a CaseSummaryView to BaseModule; getList takes a page, pid and Context.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.iview.CaseSummaryView

class CaseSummaryModule : BaseModule<CaseSummaryView>() {
    fun getList(page: Int, pid: String, c: Context) {

    }
}
