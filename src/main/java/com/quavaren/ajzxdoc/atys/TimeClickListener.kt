/*
 * Opens a single-column picker over aty.times, preselecting the entry that matches the tvTime
 * label. Choosing an entry updates the label and saves only the first-reply setting, with the 天
 * suffix removed.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean

class TimeClickListener(private val content: View, private val aty: OnlineSettingsAty) : View.OnClickListener {


    override fun onClick(v: View) {
        // indexOf gives -1 when the label text is not one of the times entries.
        val selectIndex = aty.times.indexOf(content.findViewById<TextView>(R.id.tvTime).text.toString())
        val pickerView: OptionsPickerView<String> = OptionsPickerBuilder(aty, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                content.findViewById<TextView>(R.id.tvTime).text = aty.times[options1].toString()

                val request = SaveOnlineSettingRequestBean()
                // For example, choosing "2天" sends firstReply "2", the same value
                // SwitchCheckedListener writes as its default.
                request.firstReply = aty.times[options1].replace("天", "")
                aty.presenter?.saveOnlineSettings(aty,request)
            }

        })
                .setSelectOptions(selectIndex)
                .build()
        // Options are supplied after build, and the preselected index refers to this same list.
        pickerView.setPicker(aty.times)
        pickerView.show()
    }

}
