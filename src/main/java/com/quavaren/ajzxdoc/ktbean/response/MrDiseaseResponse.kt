/*
 * A disease record: id, message, creator and operator names, and a checked flag.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class MrDiseaseResponse(
    var creatorName: String? = null,
    var dictDiseaseId: String? = null,
    var diseaseMessage: String? = null,
    var operatorName: String? = null,
    var checked:Boolean? = null
)
