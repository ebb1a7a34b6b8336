/*
 * Response model carrying only the non-null path of a QR code.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class QrCodeResponse(
    val qrCodePath: String
)
