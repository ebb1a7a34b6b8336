/*
 * One abstract callback; the MultiDocListResponse.Content it receives may be null.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.MultiDocListResponse

interface MultiDocDetailView : BaseView {
    fun setDetail(data: MultiDocListResponse.Content?)
}
