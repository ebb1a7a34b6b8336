package com.quavaren.ajzxdoc.dialog

import android.app.Activity

/**
 * Picker for a first-reply limit. OnlineSettingsAty, its only caller, passes true: days 1 to 30
 * (its own times list, "N天"), and it sends the picked number as firstReply and shows it as "N天".
 * false gives hours 24 to 46, the follow-up settings' hour list. The picked number goes to callBack.
 */
object ServiceSettingsIntervalTimesDialog {

    fun showItExt(aty: Activity, isDay: Boolean, callBack: (time: Int) -> Unit) {
        val values = if (isDay) (1..30).toList() else (24..46).toList()
        val unit = if (isDay) "天" else "小时"
        showOptionsPicker(aty, if (isDay) "选择天数" else "选择小时", values.map { "$it$unit" }) { callBack(values[it]) }
    }
}
