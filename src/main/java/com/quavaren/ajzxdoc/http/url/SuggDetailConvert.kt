/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping the nested DiagnosisSuggResponse.Data
 * type, not the outer DiagnosisSuggResponse.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisSuggResponse

class SuggDetailConvert : CustomJsonConvert<BaseResponse<DiagnosisSuggResponse.Data>>()
