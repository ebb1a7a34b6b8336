/*
 * Opens an options picker over the activity's times list. Choosing an entry shows it with an hours
 * suffix in the clicked view's tvTime and saves the raw entry as the fifth saveManagerSets
 * argument.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzxdoc.R

class TimesPickerClickListener(private val aty: RemoteManagerManagerSettingsAty) : View.OnClickListener {
    override fun onClick(v: View) {
        val pickerview = OptionsPickerBuilder(aty, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
                v.findViewById<TextView>(R.id.tvTime).text = aty.times[options1] + "小时"
                aty.presenter?.saveManagerSets(aty, null, null, null, aty.times[options1], null, null, null, null)
            }
        }).setSelectOptions(0).build<String>()
        pickerview.setPicker(aty.times)
        pickerview.show()
    }
}
