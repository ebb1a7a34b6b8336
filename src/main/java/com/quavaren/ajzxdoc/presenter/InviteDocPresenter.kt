/*
 * Sends doctor search text and invite requests to InviteDocModule, and relays search results and
 * invite confirmation to the view through the same InviteDocView interface it implements.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.InviteDocView
import com.quavaren.ajzxdoc.ktbean.response.AvailableDocBean
import com.quavaren.ajzxdoc.module.InviteDocModule

import java.util.ArrayList

class InviteDocPresenter : BasePresenter<InviteDocModule, InviteDocView>(), InviteDocView {
    override fun setSearchData(datas: ArrayList<AvailableDocBean>) {
        view?.setSearchData(datas)
    }

    /**
     * There is no payload, so success is signalled only by the call itself; nothing reaches the UI
     * if view is null.
     */
    override fun inviteDocSucess() {
        view?.inviteDocSucess()
    }

    override fun createView(): InviteDocView {
        return this
    }

    fun search(c:Context,s:String){
        module.search(c,s)
    }
    fun inviteDoc(c:Context,docId:String){
        module.inviteDoc(c,docId)
    }

}
