/*
 * Extends BaseView with one abstract member taking a non-null list of
 * IFBaseInfoBean.Data.ViewDate.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.javabean.IFBaseInfoBean

import java.util.ArrayList

interface IFBaseInfoView:BaseView {
    fun setDatas(datas:ArrayList<IFBaseInfoBean.Data.ViewDate>)
}
