package com.quavaren.ajzxdoc.ktbean

/**
 * 常用语
 */
data class RegularOpBean(var templateId:String?=null,
                         var chatText:String?=null)
