/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping an ArrayList of PushGoodsResponse,
 * the same type argument as PushGoodsConvert.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.PushGoodsResponse

class PushGoodsDetailConvert : CustomJsonConvert<BaseResponse<ArrayList<PushGoodsResponse>>>()
