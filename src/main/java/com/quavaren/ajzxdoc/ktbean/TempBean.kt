/*
 * Holds a name and content pair; isEnable defaults to true and type to 0.
 */
package com.quavaren.ajzxdoc.ktbean

data class TempBean(
        var name: String?,
        var content: String?,
        var isEnable: Boolean? = true,
        var type: Int? = 0
)
