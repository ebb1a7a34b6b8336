package com.quavaren.ajzxdoc.ktbean

/**
 * One entry of RegularMessageBean.other_agree_settings.
 */
data class RegularMessageBean1(var name: String = "")
