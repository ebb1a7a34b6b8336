package com.quavaren.ajzxdoc.dialog

import android.app.Activity
import android.graphics.Color
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/**
 * Picker for the number of free consultations a day (1 to 10). The picked number goes to callBack.
 */
object OnlineSettingsFreeTimesDialog {

    fun showItExt(aty: Activity, callBack: (times: Int) -> Unit) {
        showOptionsPicker(aty, "选择免费咨询条数", (1..10).map { "${it}条" }) { callBack(it + 1) }
    }
}

/**
 * The settings screens' one-column picker: shows items under title and hands the picked index to onPick.
 */
internal fun showOptionsPicker(aty: Activity, title: String, items: List<String>, onPick: (index: Int) -> Unit) {
    val picker = OptionsPickerBuilder(aty, OnOptionsSelectListener { options1, _, _, _ -> onPick(options1) })
            .setTitleText(title)
            .setContentTextSize(20)
            .setDividerColor(Color.DKGRAY)
            .setTitleColor(Color.parseColor("#008aff"))
            .setCancelColor(Color.parseColor("#008aff"))
            .setSubmitColor(Color.parseColor("#008aff"))
            .setTextColorCenter(Color.BLACK)
            .setSelectOptions(0)
            .build<String>()
    picker.setPicker(items)
    picker.show()
}
