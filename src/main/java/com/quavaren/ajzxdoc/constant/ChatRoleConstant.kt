/*
 * Holds mutable integer codes for chat roles: Patient 1, Doctor 2, SmallDoctor 3.
 */
package com.quavaren.ajzxdoc.constant

object ChatRoleConstant {
    var Doctor = 2
    val doctor @JvmName("doctorAlias") get() = Doctor
    var Patient = 1
    val patient @JvmName("patientAlias") get() = Patient
    var SmallDoctor = 3
}
