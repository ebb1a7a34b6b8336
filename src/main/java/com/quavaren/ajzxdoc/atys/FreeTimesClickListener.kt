/*
 * Opens a one-column picker over the activity's freeTimes labels, starting on the label that
 * tvFreeTimes shows now, and FreeTimesOptionsSelectListener handles the choice.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.quavaren.ajzxdoc.R

class FreeTimesClickListener(val aty: OnlineSettingsAty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Gives -1 when the shown text matches none of the labels.
        val currentIndex = aty.freeTimes.indexOf(aty.findViewById<TextView>(R.id.tvFreeTimes).text.toString())
        val options3PickerView = OptionsPickerBuilder(aty, FreeTimesOptionsSelectListener(this)
        ).setSelectOptions(currentIndex)
                .build<String>()
        options3PickerView.setPicker(aty.freeTimes)
        options3PickerView.show()
    }
}
