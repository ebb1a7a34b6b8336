/*
 * Holds one exam record: three optional MrJgBean.ItemBean results, creation and exam date strings,
 * an id and a list of photo strings.
 */
package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

data class MrTumerTagBean(
    var afp: MrJgBean.ItemBean? = null,
    var cea: MrJgBean.ItemBean? = null,
    var createTime: String? = null,
    var ct: MrJgBean.ItemBean? = null,
    var examDate: String? = null,
    var id: String? = null,
    var photos: ArrayList<String>? = null
):Serializable
