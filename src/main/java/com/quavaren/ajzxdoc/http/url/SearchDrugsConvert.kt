/*
 * Parameterizes CustomJsonConvert with BaseResponse wrapping SearchDrugResponse; the class
 * declares no members of its own.
 */
package com.quavaren.ajzxdoc.http.url

import com.quavaren.ajzxdoc.http.convert.BaseResponse
import com.quavaren.ajzxdoc.http.convert.CustomJsonConvert
import com.quavaren.ajzxdoc.ktbean.response.SearchDrugResponse

class SearchDrugsConvert : CustomJsonConvert<BaseResponse<SearchDrugResponse>>()
