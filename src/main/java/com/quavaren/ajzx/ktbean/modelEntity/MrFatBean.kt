/*
 * Holds one dated exam record with four lipid readings and a list of photo strings.
 */
package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializing an instance with a non-null reading needs ItemBean to be Serializable as well.
 */
data class MrFatBean(
        var createTime: String? = null,
        var examDate: String? = null,
        var hdl: MrJgBean.ItemBean? = null,  //高密度脂蛋白胆固醇
        var id: String? = null,
        var ldl: MrJgBean.ItemBean? = null,  //低密度脂蛋白胆固醇
        var photos: ArrayList<String>? = null,
        var tc: MrJgBean.ItemBean? = null,   //总胆固醇
        var tg: MrJgBean.ItemBean? = null    //甘油三酯
) : Serializable
