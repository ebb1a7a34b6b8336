/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping the nested BucketBean.Data type, not
 * BucketBean itself.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.BucketBean

class OssBucketConvert : CustomJsonConvert<BaseResponse<BucketBean.Data>>()
