/*
 * Extends BaseView with two abstract members, and setData must accept a null response.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse

interface AiDetailView: BaseView  {
    fun setData(data: AiDetailResponse?)
    fun commitSuccess()
}
