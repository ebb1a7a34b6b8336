package com.quavaren.ajzxdoc.ktbean.response

import java.io.Serializable
import java.util.ArrayList

/**
 * @desc: 文章组
 */
data class PushArticleResponse(
    var shopArticleGroupId: String? = null,
    var articleGroupName: String? = null,
    var articleGroupDesc: String? = null,
    var childGroups: ArrayList<PushArticleResponse>? = null

) : Serializable
