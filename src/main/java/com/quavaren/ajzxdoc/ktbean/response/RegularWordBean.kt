package com.quavaren.ajzxdoc.ktbean.response

/**
 * 常用语
 */
data class RegularWordBean(
    var messageTemplate: String? = null,
    var messageTemplateId: String? = null
)
