/*
 * Holds one doctor's settings, an open flag and a price kept as text; every property may be null.
 */
package com.quavaren.ajzxdoc.ktbean.response

data class AiSettingResponse(
        var doctorId: String? = null,
        var doctorName: String? = null,
        var doctorServiceNoduleRiskId: String? = null,
        var openFlag: Boolean? = null,
        var paymentPrice: String? = null)
