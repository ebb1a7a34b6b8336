package com.quavaren.ajzxdoc.constant

object ChatConstant {
    /**
     * Chat type codes: Online is 1 and Diagnosis is 2. Declared var, so any caller can reassign them.
     */
    var Online = 1
    val online @JvmName("onlineAlias") get() = Online
    var Diagnosis = 2
    val diagnosis @JvmName("diagnosisAlias") get() = Diagnosis
}
