/*
 * Loads articles and goods through Api and hands them to PushArticalView: the general article
 * list, the article list for one id, and goods either overall or for one id. Every callback
 * replaces a null result with an empty list, so the view never receives null, and every request
 * passes true as CustomAction's second argument.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.PushArticalView
import com.quavaren.ajzxdoc.ktbean.response.PushArticleResponse
import com.quavaren.ajzxdoc.ktbean.response.PushGoodsResponse
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse

import java.util.ArrayList

class PushArticalModule : BaseModule<PushArticalView>() {

    fun getArticle(c: Context) {
        Api.articleList()?.subscribe(object : CustomAction<ArrayList<PushArticleResponse>>(c, true) {
            override fun httpSuccess(t: ArrayList<PushArticleResponse>?) {
                view?.setArticle(t ?: arrayListOf())
            }
        })
    }

    fun getList(c: Context, id: String) {
        Api.articleList2(id)?.subscribe(object : CustomAction<ArrayList<ShopArticleResponse>>(c, true) {
            override fun httpSuccess(t: ArrayList<ShopArticleResponse>?) {
                view?.setList(t ?: arrayListOf())
            }
        })
    }

    /**
     * With the default null id, the general goods list is fetched; with an id, pushGoodsDetail is
     * called instead. Both feed setGoods, so the view cannot tell which request answered.
     */
    fun getGoods(c: Context, id: String? = null) {
        if (id == null) {
            Api.pushGoods()?.subscribe(object : CustomAction<ArrayList<PushGoodsResponse>>(c, true) {
                override fun httpSuccess(t: ArrayList<PushGoodsResponse>?) {
                    view?.setGoods(t ?: arrayListOf())
                }
            })
        } else {
            Api.pushGoodsDetail(id)?.subscribe(object : CustomAction<ArrayList<PushGoodsResponse>>(c, true) {
                override fun httpSuccess(t: ArrayList<PushGoodsResponse>?) {
                    view?.setGoods(t ?: arrayListOf())
                }
            })
        }
    }

}
