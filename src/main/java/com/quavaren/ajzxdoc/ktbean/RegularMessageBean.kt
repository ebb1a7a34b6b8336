package com.quavaren.ajzxdoc.ktbean

/**
 * Agreement settings of the regular phrases; each entry is a RegularMessageBean1.
 */
data class RegularMessageBean(var other_agree_settings: MutableList<RegularMessageBean1> = arrayListOf())
