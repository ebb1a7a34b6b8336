/*
 * A serializable pair of an image path and a message id, both non-null.
 */
package com.quavaren.ajzxdoc.ktbean.modelEntity

import java.io.Serializable

data class ChatPhotoModel(
    var imgPath: String,
    var msgId:String
):Serializable
