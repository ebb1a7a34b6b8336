/*
 * Sends an error report through Api.errReport and prints the stack trace if it fails.
 */
package com.quavaren.ajzxdoc.utils

import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.http.url.Api

object ErrorUtil {
    fun report(msg: String, type: ErrEnum, bId: String?=null) {
        Api.errReport(msg, type, bId)?.subscribe({ }, { it.printStackTrace() })
    }
}
