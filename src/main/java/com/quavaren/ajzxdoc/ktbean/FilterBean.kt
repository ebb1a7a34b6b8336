/*
 * Holds a named option with a selection flag and an optional id.
 */
package com.quavaren.ajzxdoc.ktbean

data class FilterBean(var name: String, var isSelected: Boolean, var id: String? = null)
