/*
 * Bundles optional lists of articles and goods into one data-class value, and both lists default
 * to null.
 */
package com.quavaren.ajzxdoc.event

import com.quavaren.ajzxdoc.ktbean.response.PushGoodsResponse
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse

import java.util.ArrayList

data class PushArticleEvent(
    var articles: ArrayList<ShopArticleResponse>? = null,
    var goods: ArrayList<PushGoodsResponse>? = null,
)
