/*
 * Pairs a nullable prescription ID with a nullable prescription image string.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class SavePrescriptionResponse(var prescriptionId:String? = null,var prescriptionImg:String? = null)
