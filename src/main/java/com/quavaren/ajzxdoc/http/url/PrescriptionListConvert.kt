/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping PrescriptionListResponse; the class
 * adds nothing beyond that type argument.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionListResponse

class PrescriptionListConvert : CustomJsonConvert<BaseResponse<PrescriptionListResponse>>()
