/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping LoginBean.Data, the same type
 * argument that WechatLoginConvert uses.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.LoginBean

class PhoneLoginConvert : CustomJsonConvert<BaseResponse<LoginBean.Data>>()
