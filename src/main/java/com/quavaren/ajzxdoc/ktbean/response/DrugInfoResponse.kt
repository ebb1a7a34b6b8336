package com.quavaren.ajzxdoc.ktbean.response

import java.io.Serializable

/** A drug of the catalogue, and the dosage the doctor gives it in a prescription. */
data class DrugInfoResponse(
    var drugId: String? = null,
    var drugName: String? = null,
    var drugSpecifications: String? = null,
    var drugManufacturer: String? = null,
    var drugPackImageUrl: String? = null,
    var drugNumber: String? = null,
    var drugNumberUnit: String? = null,
    var drugUsage: String? = null,
    var drugFrequency: String? = null,
    var drugDosage: String? = null,
    var drugDosageUnit: String? = null,
    var usageDosageDesc: String? = null
) : Serializable
