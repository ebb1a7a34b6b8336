/*
 * Shows pickerview dialogs that write the user's choice back into a TextView, and provides a
 * helper that keeps only Chinese characters. Both pickers first hide the soft keyboard, which
 * needs the Context to be an Activity. Each preselects the entry that matches the TextView's
 * current text. On confirm, each sets the TextView's text and then invokes the optional callback.
 */
package com.quavaren.ajzxdoc.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzxdoc.R

import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

object SelectUtils {

    /**
     * Deletes every character outside U+4E00–U+9FA5, the common CJK ideograph range, then trims;
     * e.g. "Ab张三 1" becomes "张三".
     */
    fun filterChinese(str:String):String{
        val regex = "[^\u4E00-\u9FA5]"
        val pattern = Pattern.compile(regex)
        return pattern.matcher(str).replaceAll("").trim()
    }

    fun showTimePick(c: Context, target: TextView,
                     callBack:((time: Date) -> Unit)? = null,
                     det: ViewGroup? = null) {
        // The cast throws ClassCastException if c is not an Activity.
        KeyboardUtil.hideKeyboard((c as Activity))
        val startDate = Calendar.getInstance()
        // The range ends at the current moment, so future dates cannot be picked.
        val endDate = Calendar.getInstance()

        val selecteddate = Calendar.getInstance()
        // Preselects the date already shown; if parsing gives null, the picker starts at the Unix
        // epoch.
        if (target.text.toString().isNotEmpty()){
            val date = target.text.toString()
            val time = TimeUtil.unKnownTimeToStamp(date)
            selecteddate.time = Date(time ?: 0L)
        }

        // Calendar.YEAR is 1, so this sets the start year to 1900 and keeps today's month and day.
        startDate.set(1, 1900)

        val builder = TimePickerBuilder(c, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // The result is written as yyyy-MM-dd, matching the year, month and day columns
                // enabled by setType.
                target.text = TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd")
                callBack?.invoke(date)
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false)) //年月日时分秒
                .setCancelText("取消").setCancelColor(c.resources.getColor(R.color.text_777))
                .setSubmitText("确定")
                .setRangDate(startDate, endDate)
                .setDate(selecteddate)
                .setSubmitColor(c.resources.getColor(R.color.textgreen_2)).setLabel("年", "月", "日", "时", "分", "秒")
        // When det is given, the dialog is attached into it instead of the default root view.
        if (det != null) {
            builder.setDecorView(det)
        }
        builder.build()
                .show()
    }


    fun showSelectPicker(c: Context,
                         target: TextView,
                         selects: ArrayList<String>,
                         callback:((index: Int) -> Unit)? = null,
                         outSideCancelable:Boolean? = true,
                         showCancel: Boolean? = true){
        KeyboardUtil.hideKeyboard((c as Activity))

        // Strips ">" before the lookup; e.g. text "B>" with selects ["A","B"] gives 1. Empty text
        // gives 0, and text not in the list gives -1.
        val selected = if (target.text.toString().isNotEmpty()){
            selects.indexOf(target.text.toString().replace(">",""))
        }else{
            0
        }

        // options1 is the chosen index in selects, since only one column of options is supplied.
        val pickBuilder = OptionsPickerBuilder(c, OnOptionsSelectListener { options1, option2, options3, v ->
            target.text = selects[options1]
            callback?.invoke(options1)
        })
                .setSubmitColor(c.resources.getColor(R.color.textgreen_2))
                .setCancelColor(c.resources.getColor(R.color.text_777))
                .setSelectOptions(selected)
                .setCancelText(if (showCancel == true) "取消" else " ")
                .setOutSideCancelable(outSideCancelable ?: true)
                .build<String>()
        // The option list is supplied after build() and before show().
        pickBuilder.setPicker(selects)
        pickBuilder.show()

    }
}
