/*
 * Extends BaseView with three abstract members, and implementers must override each one.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.TnmDetailBean

interface AddTnmView:BaseView{
    fun setDetail(bean:TnmDetailBean)
    fun saveSuccess()
    fun deleteSuccess()
}
