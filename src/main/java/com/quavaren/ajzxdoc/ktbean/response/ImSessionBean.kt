/*
 * Wraps a single imToken string, required at construction and never null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class ImSessionBean(var imToken:String)
