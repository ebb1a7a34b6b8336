/*
 * Extends BaseView with two abstract members, and setSearchData takes a non-null list of
 * AvailableDocBean.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.AvailableDocBean

import java.util.ArrayList

interface InviteDocView: BaseView {
    fun setSearchData(datas:ArrayList<AvailableDocBean>)
    fun inviteDocSucess()
}
