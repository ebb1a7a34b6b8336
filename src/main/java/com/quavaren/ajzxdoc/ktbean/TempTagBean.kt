/*
 * Holds an integer type, defaulting to 0, with optional title and content text.
 */
package com.quavaren.ajzxdoc.ktbean

data class TempTagBean(var type:Int ?= 0, var title :String ?= null,var content :String ?= null)
