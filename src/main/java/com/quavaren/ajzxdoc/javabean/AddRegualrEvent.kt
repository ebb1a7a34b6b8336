/*
 * Holds one nullable string, words, set through either constructor or assigned later.
 */
package com.quavaren.ajzxdoc.javabean

class AddRegualrEvent {
    var words: String? = null

    /**
     * Leaves words null.
     */
    constructor()

    constructor(words: String?) {
        this.words = words
    }
}
