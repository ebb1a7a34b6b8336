/*
 * Parameterizes CustomJsonConvert with BaseResponse<Int>, so the payload is typed as a number.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert

class UnReadConvert : CustomJsonConvert<BaseResponse<Int>>()
