/*
 * Loads, sorts and deletes regular words through ManagerWordsModule and relays each result to the
 * view; unlike its sibling presenters, its calls take no Context.
 */
package com.quavaren.ajzxdoc.presenter

import com.quavaren.ajzxdoc.iview.ManagerWordsView
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import com.quavaren.ajzxdoc.module.ManagerWordsModule

import java.util.ArrayList

class ManagerWordsPresenter : BasePresenter<ManagerWordsModule, ManagerWordsView>(), ManagerWordsView {


    override fun createView(): ManagerWordsView {
        return this
    }

    /**
     * This only calls the base createModule, so module setup is exactly the inherited behaviour.
     */
    override fun createModule() {
        super.createModule()
    }

    /**
     * Only an id string comes back to the view; nothing else about the deletion is reported.
     */
    override fun deleteSuccess(id: String) {
        view?.deleteSuccess(id)
    }

    override fun sortSuccess() {
        view?.sortSuccess()
    }

    override fun setRegulars(regularWordsBean: ArrayList<RegularWordBean>) {
        view?.setRegulars(regularWordsBean)
    }

    fun getRegular() {
        module.getRegular()
    }

    fun sort(data: ArrayList<String>) {
        module.sort(data)
    }

    fun delete(id:String){
        module.delete(id)
    }

}
