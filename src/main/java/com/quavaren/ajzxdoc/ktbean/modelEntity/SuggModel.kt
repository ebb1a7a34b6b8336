package com.quavaren.ajzxdoc.ktbean.modelEntity

/**
 *@filename:SuggModel
 *Function：更改处方建议实体
*/
data class SuggModel(
var prescriptionSuggestionId:String?=null
)
