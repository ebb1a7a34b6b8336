/*
 * Parameterizes CustomJsonConvert with BaseResponse<Boolean>, so the payload is typed as a flag.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert

class ReadMessageConvert : CustomJsonConvert<BaseResponse<Boolean>>()
