/*
 * Loads a TNM detail through AddTnmModule by id and forwards save, delete and detail results to
 * the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.AddTnmView
import com.quavaren.ajzxdoc.ktbean.TnmDetailBean
import com.quavaren.ajzxdoc.module.AddTnmModule

class AddTnmPresenter : BasePresenter<AddTnmModule, AddTnmView>(), AddTnmView {
    override fun saveSuccess() {
         view?.saveSuccess()
    }

    /**
     * This presenter starts no save or delete request, but it still forwards those results to the
     * view.
     */
    override fun deleteSuccess() {
        view?.deleteSuccess()
    }

    override fun setDetail(bean: TnmDetailBean) {
        view?.setDetail(bean)
    }

    /**
     * The Context is passed on to the module, but the id is the only thing that picks the record.
     */
    fun getDetail(c: Context, id: String) {
        module.getDetail(c, id)
    }

    override fun createView(): AddTnmView {
        return this
    }
}
