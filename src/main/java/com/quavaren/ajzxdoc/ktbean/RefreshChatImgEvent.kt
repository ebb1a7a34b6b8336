/*
 * Holds no fields, so an instance carries nothing beyond its type.
 */
package com.quavaren.ajzxdoc.ktbean

class RefreshChatImgEvent {
}
