package com.quavaren.ajzxdoc.http.convert

/** The API's envelope: code 200 means success, message explains a failure, data is the payload. */
data class BaseResponse<T>(var code: Int? = null, var message: String? = null, var data: T? = null)
