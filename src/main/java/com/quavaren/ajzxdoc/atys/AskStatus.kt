package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum

/**
 * Cancelled states of an inquiry order, by the platform or by the patient; the server reports
 * both as the canceled state of DiagnosisStateEnum.
 */
object AskStatus {
    val PLATFORM_CANCEL = DiagnosisStateEnum.canceled.code
    val USER_CANCEL = DiagnosisStateEnum.canceled.code
}
