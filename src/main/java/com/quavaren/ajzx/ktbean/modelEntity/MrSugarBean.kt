package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

//MR血糖检查
data class MrSugarBean(
        var createTime: String? = null,
        var examDate: String? = null,
        var fbg: MrJgBean.ItemBean? = null,
        var hemoglobin: MrJgBean.ItemBean? = null,
        var id: String? = null,
        var photos: ArrayList<String>? = null,
        var twoHourPostprandial: MrJgBean.ItemBean? = null) : Serializable
