/*
 * Parameterizes CustomJsonConvert with BaseResponse<String>, so the payload is typed as text.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert

class VoiceToWordConvert : CustomJsonConvert<BaseResponse<String>>()
