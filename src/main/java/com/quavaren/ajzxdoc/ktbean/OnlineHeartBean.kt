/*
 * Holds five nullable, mutable fields in a data class, so instances compare by value and support
 * copy.
 */
package com.quavaren.ajzxdoc.ktbean

data class OnlineHeartBean(var roomId: String?,
                           var senderid: String?,
                           var messageModule: String?,
                           var applicationType: String?,
                           var messageType: Int?)
