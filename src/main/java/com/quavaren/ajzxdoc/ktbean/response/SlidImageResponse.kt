/*
 * Data holder pairing image URL lists with server message ids for a last side and a next side.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class SlidImageResponse(var lastImageUrls: ArrayList<String>? = null,
                             var lastImageMsgIdServer: String? = null,
                             var nextImageMsgIdServer: String? = null,
                             var nextImageUrls: ArrayList<String>? = null)
