/*
 * Bean of three nullable strings, each null when not supplied.
 */
package com.quavaren.ajzx.javabean

data class ChatDoubleBean(var idEncrypt:String?=null, var riskOfRecurrence:String?=null,var riskOfSideEffect:String?=null)
