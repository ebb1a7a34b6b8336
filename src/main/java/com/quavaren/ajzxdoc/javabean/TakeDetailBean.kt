/*
 * Holds a response made of a status code, a message of any type and a nested Data record. Every
 * property is mutable and nullable with a null default, so each class here can be built with no
 * arguments.
 */
package com.quavaren.ajzxdoc.javabean

import java.util.ArrayList

data class TakeDetailBean(

    var code: Int? = null,
    var data: Data? = null,
    var msg: Any? = null

) {
    /**
     * Keeps both a single takeSameDoseDesc text and a takeDifferentDoseDesc list, and sets no rule
     * on which one is filled.
     */
    data class Data(
        var calcium: Calcium? = null,
        var levothyroxineSodiumTabletsName: String? = null,
        var medicineNames: ArrayList<String>? = null,
        var sameDose: Boolean? = null,
        var takeDate: String? = null,
        var takeDifferentDoseDesc: ArrayList<String>? = null,
        var takeId: String? = null,
        var takeLevothyroxineSodiumTablets: Boolean? = null,
        var takeSameDoseDesc: String? = null,
        var vitaminD: VitaminD? = null
    ) {
        data class Calcium(
            var medicineDose: String? = null,
            var medicineName: String? = null,
            var otherDosageLogId: String? = null
        )

        /**
         * Has the same fields as Calcium but is a separate type, so the two are not
         * interchangeable.
         */
        data class VitaminD(
            var medicineDose: String? = null,
            var medicineName: String? = null,
            var otherDosageLogId: String? = null
        )
    }


}
