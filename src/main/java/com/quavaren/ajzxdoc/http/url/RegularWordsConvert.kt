/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping an ArrayList of RegularWordBean, so
 * the payload is typed as a list.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean

class RegularWordsConvert : CustomJsonConvert<BaseResponse<ArrayList<RegularWordBean>>>()
