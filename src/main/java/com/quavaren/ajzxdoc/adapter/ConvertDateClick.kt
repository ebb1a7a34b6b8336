/*
 * Shows a year-month-day picker dialog when a view is clicked and writes the confirmed day back
 * into a list row and its bean. A new picker is built on each click. It opens on today, and today
 * is the latest date it allows. The chosen date is formatted the same way twice: once for the
 * row's tvAskDoctorName text and once for the bean's sDay field.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.FollowUpBean
import com.quavaren.ajzxdoc.utils.TimeUtil
import java.util.Calendar
import java.util.Date

internal class ConvertDateClick(
    private val adp: FollowUpFileAdp,
    private val holder: BaseViewHolder?,
    private val bean: FollowUpBean?
) : (View) -> Unit {

    override fun invoke(it: View) {
        //时间选择器
        val selectedDate = Calendar.getInstance()
        // endDate is also the current moment, so setRangDate(null, endDate) leaves the earliest
        // date open and stops the wheels from going past today.
        val endDate = Calendar.getInstance()
        val pvTime = TimePickerBuilder(
            adp.context, object : OnTimeSelectListener {
                // This runs only on confirm; cancelling leaves both the row text and sDay
                // untouched. For example, picking 5 March 2021 writes 2021-03-05 to both.
                override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                    val selectedDate = Calendar.getInstance()
                    selectedDate.setTime(date)
                    holder?.setText(R.id.tvAskDoctorName, TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd"))
                    bean?.sDay = TimeUtil.getTimeFormat(date.time, "yyyy-MM-dd")
                }
            })
            .setType(booleanArrayOf(true, true, true, false, false, false)) //只显示年月日
            .setCancelText("取消") //取消按钮文字
            .setCancelColor(adp.context.resources.getColor(R.color.text_777)) //取消按钮文字颜色
            .setSubmitText("确定") //确认按钮文字
            .setDate(selectedDate)
            .setRangDate(null, endDate)
            .setSubmitColor(adp.context.resources.getColor(R.color.textgreen_2))
            .setLabel("年", "月", "日", "时", "分", "秒")
            .build()
        // No reference to the dialog is kept after show(), so every click creates and displays a
        // fresh picker.
        pvTime.show()
    }
}
