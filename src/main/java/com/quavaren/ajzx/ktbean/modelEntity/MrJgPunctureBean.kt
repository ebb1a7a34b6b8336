package com.quavaren.ajzx.ktbean.modelEntity

import java.io.Serializable

/**
 * mrJgPunctureBean
 */
data class MrJgPunctureBean(var createTime: String? = null,
                    var depth:String?=null,
                    var height:String?=null,
                    var id:String?=null,
                    var judge:String?=null,
                    var length:String?=null,
                    var location:String?=null,
                    var punctureDate:String?=null,
                    var region:String?=null,
                    var width:String?=null
): Serializable {

}
