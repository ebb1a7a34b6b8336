package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

/**
 * 骨代谢检查
 */
data class MrBoneBBean(
    var createTime: String? = null,
    var ctx: MrJgBean.ItemBean? = null,
    var d25: MrJgBean.ItemBean? = null,//维生素D25
    var examDate: String? = null,
    var id: String? = null,
    var photos: ArrayList<String>? = null,
    var pinp: MrJgBean.ItemBean? = null//I型前胶原氨基端前肽
) : Serializable
