package com.quavaren.ajzxdoc.javabean

/** Paths or urls of the photos to send in a chat, posted when the doctor picks them. */
class PhotosEvent {
    var photos: ArrayList<String> = ArrayList()
}
