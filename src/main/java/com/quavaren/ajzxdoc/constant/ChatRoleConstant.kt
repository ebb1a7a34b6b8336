package com.quavaren.ajzxdoc.constant

object ChatRoleConstant {
    /**
     * Role codes: Patient is 1, Doctor is 2 and SmallDoctor is 3. They are mutable like
     * ChatConstant.
     */
    var Doctor = "2".toInt()
    var Patient = "1".toInt()
    var SmallDoctor = "3".toInt()
}
