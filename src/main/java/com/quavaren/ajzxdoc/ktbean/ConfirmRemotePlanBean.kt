/*
 * Models a plan-confirmation response: a code, a data payload and a message, where the payload
 * holds the plan's info and a list of view rows, each with nested check projects and their items.
 * Rows implement MultiItemEntity, so a multi-type list adapter can choose a row's layout from its
 * TYPE.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ConfirmRemotePlanBean(

    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    data class Data(
        var info: Info?,
        var viewData: ArrayList<ViewData>?
    ) {
        data class Info(
            var APPLY_ID: String?,
            var PATIENTID: String?,
            var PLAN_ID: String?,
            var SURGERY_TIME: Int?,
            var startTime: String?,
            var START_TIME: String?,
            var DETERMINE_DAY: String?
        )

        data class ViewData(
            var FOLLOWUP_TIME: Int?,
            var HEALTH_ADVICE: String?,
            var PLAN_DAY: String?,
            var REMIND_JUDGE_TIME: Int?,
            var TYPE: Int?,
            var checkProject: ArrayList<CheckProject>?
        ) : MultiItemEntity {
            data class CheckProject(
                var checkItem: ArrayList<CheckItem>?,
                var projectKey: String?,
                var projectName: String?
            ) {
                data class CheckItem(
                    var isCheck: Int?,
                    var projectName: String?
                )
            }

            /**
             * TYPE is read on every access, so a later change to TYPE changes the reported item
             * type. A null TYPE yields -1.
             */
            override val itemType: Int get() = TYPE ?: -1
        }


    }
}
