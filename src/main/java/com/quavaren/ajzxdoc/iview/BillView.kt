/*
 * Extends BaseView with three abstract members, each required of every implementer.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.BillInfoBean

interface BillView:BaseView  {
    fun setData(data: BillInfoBean)
    fun confirmSucess()
    fun denySuccess()
}
