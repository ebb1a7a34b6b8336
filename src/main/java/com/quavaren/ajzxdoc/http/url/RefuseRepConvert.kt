/*
 * Parameterizes CustomJsonConvert with BaseResponse<Any>; the payload carries no specific bean
 * type.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert

class RefuseRepConvert : CustomJsonConvert<BaseResponse<Any>>()
