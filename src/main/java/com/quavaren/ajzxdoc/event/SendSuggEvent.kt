/*
 * Declares a data-class event that carries one mutable string id.
 */
package com.quavaren.ajzxdoc.event

data class SendSuggEvent(var id: String)
