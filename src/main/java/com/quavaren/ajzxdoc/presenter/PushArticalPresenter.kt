/*
 * Loads three kinds of push content through PushArticalModule: articles, a list for a given id,
 * and goods. Each set method forwards its ArrayList to the attached view and drops it if no view
 * is attached.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context
import com.quavaren.ajzxdoc.iview.PushArticalView
import com.quavaren.ajzxdoc.ktbean.response.PushArticleResponse
import com.quavaren.ajzxdoc.ktbean.response.PushGoodsResponse
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse
import com.quavaren.ajzxdoc.module.PushArticalModule

class PushArticalPresenter : BasePresenter<PushArticalModule, PushArticalView>(),PushArticalView {
    override fun setArticle(datas: ArrayList<PushArticleResponse>) {
        view?.setArticle(datas)
    }

    override fun setList(datas: ArrayList<ShopArticleResponse>) {
        view?.setList(datas)
    }

    override fun setGoods(datas: ArrayList<PushGoodsResponse>) {
        view?.setGoods(datas)
    }

    fun getArticle(c: Context) {
        module.getArticle(c)
    }

    fun getList(c: Context, id: String) {
        module.getList(c, id)
    }

    /**
     * id defaults to null, and getGoods(c) passes that null straight to the module.
     */
    fun getGoods(c: Context, id: String? = null) {
        module.getGoods(c,id)
    }

    override fun createView(): PushArticalView {
        return this
    }
}
