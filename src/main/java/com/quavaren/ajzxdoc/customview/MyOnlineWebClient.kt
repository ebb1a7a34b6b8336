/*
 * Declares an empty class with no members or behavior.
 */
package com.quavaren.ajzxdoc.customview

class MyOnlineWebClient
