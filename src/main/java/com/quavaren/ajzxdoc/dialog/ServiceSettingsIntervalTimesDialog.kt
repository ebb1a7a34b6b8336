package com.quavaren.ajzxdoc.dialog

import android.app.Activity
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/**
 * Picker for a first-reply limit. OnlineSettingsAty, its only caller, passes true: days 1 to 30
 * (its own times list, "N天"), and it sends the picked number as firstReply and shows it as "N天".
 * false gives hours 24 to 46, the follow-up settings' hour list. The picked number goes to callBack.
 */
object ServiceSettingsIntervalTimesDialog {

    fun showItExt(aty: Activity, isDay: Boolean, callBack: (time: Int) -> Unit) {
        val values = if (isDay) (1..30).toList() else (24..46).toList()
        val unit = if (isDay) "天" else "小时"
        val picker = OptionsPickerBuilder(aty, OnOptionsSelectListener { options1, _, _, _ ->
            callBack(values[options1])
        })
                .setTitleText(if (isDay) "选择天数" else "选择小时")
                .setContentTextSize(20)
                .setDividerColor(Color.DKGRAY)
                .setTitleColor(Color.parseColor("#008aff"))
                .setCancelColor(Color.parseColor("#008aff"))
                .setSubmitColor(Color.parseColor("#008aff"))
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0)
                .build<String>()
        picker.setPicker(values.map { "$it$unit" })
        picker.show()
    }
}
