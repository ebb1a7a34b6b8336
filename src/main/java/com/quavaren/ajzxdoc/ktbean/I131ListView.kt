/*
 * View contract that receives a list of I131 summary rows.
 */
package com.quavaren.ajzxdoc.ktbean

import com.example.mymvp.mvp.BaseView

import java.util.ArrayList

interface I131ListView : BaseView {
    fun setList(datas: ArrayList<I131ListBean.Data>)
}
