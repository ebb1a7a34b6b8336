package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

/**
 * 电解质检查
 */

data class MrEleBean(
    var ca: MrJgBean.ItemBean? = null,
    var createTime: String? = null,
    var examDate: String? = null,
    var id: String? = null,
    var k: MrJgBean.ItemBean? = null,
    var mg: MrJgBean.ItemBean? = null,//镁
    var p: MrJgBean.ItemBean? = null,//磷
    var photos: ArrayList<String>? = null
) : Serializable
