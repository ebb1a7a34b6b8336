/*
 * Three setters, each taking a non-null ArrayList of a different response type. All have empty
 * default bodies, so an implementer overrides only the lists it displays.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.ktbean.response.PushArticleResponse
import com.quavaren.ajzxdoc.ktbean.response.PushGoodsResponse
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse

import java.util.ArrayList

interface PushArticalView : BaseView {

    fun setGoods(datas: ArrayList<PushGoodsResponse>) {}
    fun setArticle(datas: ArrayList<PushArticleResponse>) {}
    fun setList(datas: ArrayList<ShopArticleResponse>) {}
}
