/*
 * Mutable holder pairing a string with an integer type code.
 */
package com.quavaren.ajzxdoc.ktbean

class AddContentEvent(var str: String, var type: Int)
