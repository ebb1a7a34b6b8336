/*
 * One page of drug results: an optional page number and a required, non-null content list.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class SearchDrugResponse(
    var pageNum:Int?=null,
    var content:ArrayList<DrugInfoResponse>

)
