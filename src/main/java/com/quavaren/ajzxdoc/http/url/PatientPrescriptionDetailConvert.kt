/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping PrescriptionDetailResponse, the same
 * type argument that PrescriptionDetailConvert uses.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse

class PatientPrescriptionDetailConvert : CustomJsonConvert<BaseResponse<PrescriptionDetailResponse>>()
