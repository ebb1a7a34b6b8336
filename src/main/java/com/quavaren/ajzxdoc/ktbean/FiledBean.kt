/*
 * Holds one key and value pair, both nullable strings.
 */
package com.quavaren.ajzxdoc.ktbean

data class FiledBean(var key: String?, var value: String?)
