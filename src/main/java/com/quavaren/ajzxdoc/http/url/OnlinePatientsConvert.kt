/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping OnlinePatientListBean; the class
 * declares no members of its own.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.OnlinePatientListBean

class OnlinePatientsConvert : CustomJsonConvert<BaseResponse<OnlinePatientListBean>>()
