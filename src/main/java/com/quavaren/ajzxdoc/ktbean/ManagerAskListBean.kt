/*
 * Holds one decoded response for the follow-up question list: a status code, a message of any
 * type, and a list of per-patient Data entries. Every field is nullable, and the whole object is
 * Serializable along with its nested entries.
 */
package com.quavaren.ajzxdoc.ktbean

import java.io.Serializable
import java.util.ArrayList

/**
 * 随访管理 提问列表
 */
data class ManagerAskListBean(

        var code: Int?,
        var data: ArrayList<Data>?,
        var msg: Any?
) : Serializable {

    /**
     * Data must also be Serializable, because serializing the outer bean serializes every entry in
     * its list too.
     */
    data class Data(
            var APPLY_ID: String?,
            var DETERMINE_DAY: String?,
            var AGE: String?,
            var DISEASE_TYPE: String?,
            var FOLLOWUP_TIME: Int?,
            var HEADIMGURL: String?,
            var PATIENTID: String?,
            var REAL_NAME: String?,
            var SEX: Int?,
            var SURGERY_TIME: Int?,
            var LAST_FOLLOWUP_DAY: String?,
            var ATT_PATH: ArrayList<String>?,
            var REMIND_TYPE: Int?

    ) : Serializable
}
