package com.quavaren.ajzxdoc.ktbean.response

/** One entry of a drug dictionary (a way of taking, or a frequency) offered in the pickers. */
data class DrugUnitChooseResponse(var name: String? = null, var abbreviation: String? = null)
