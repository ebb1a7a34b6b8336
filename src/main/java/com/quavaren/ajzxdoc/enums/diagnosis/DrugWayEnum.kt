/*
 * Names two medication option categories, codes 1 and 2, with labels.
 */
package com.quavaren.ajzxdoc.enums.diagnosis

enum class DrugWayEnum(val code: Int, val des: String) {

    take_medicine_way(1, "服药方式"),
    take_medicine_frequency(2, "用药频率"),

}
