package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable
import java.util.ArrayList

/**
 * mrJgBean
 */
data class MrJgBean(var createTime: String? = null,
                    var examDate: String? = null,
                    var ft3:ItemBean?=null,
                    var ft4:ItemBean?=null,
                    var id:String?=null,
                    var photos:ArrayList<String>?=null,
                    var pth:ItemBean?=null,
                    var pth1:ItemBean?=null,
                    var pth2:ItemBean?=null,
                    var rt3:ItemBean?=null,
                    var t3:ItemBean?=null,
                    var t4:ItemBean?=null,
                    var tg:ItemBean?=null,
                    var tgAb:ItemBean?=null,
                    var tmAb:ItemBean?=null,
                    var tpoAb:ItemBean?=null,
                    var trAb:ItemBean?=null,
                    var tsh:ItemBean?=null,


): Serializable {
    /**
     * item数据
     */
    data class ItemBean(var unit: String? = null,
                        var values: String? = null,
                        ) : Serializable
}
