/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping PrescriptionDetailResponse, matching
 * the type used by PatientPrescriptionDetailConvert.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.PrescriptionDetailResponse

class PrescriptionDetailConvert : CustomJsonConvert<BaseResponse<PrescriptionDetailResponse>>()
