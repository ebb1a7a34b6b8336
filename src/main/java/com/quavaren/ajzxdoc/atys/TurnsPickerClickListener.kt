/*
 * Opens a picker over the activity's turns list, starting at index 4. The chosen entry appears in
 * the clicked view's tvTurns with "来回" removed, and it is saved as the third saveManagerSets
 * argument with "次来回" removed.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzxdoc.R

class TurnsPickerClickListener(private val aty: RemoteManagerManagerSettingsAty) : View.OnClickListener {
    override fun onClick(v: View) {
        val pickerview = OptionsPickerBuilder(aty, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
                v.findViewById<TextView>(R.id.tvTurns).text = aty.turns[options1].replace("来回", "")
                // For example, the entry "3次来回" displays as "3次" and saves as "3".
                aty.presenter?.saveManagerSets(aty, null, aty.turns[options1].replace("次来回", ""), null, null, null, null, null, null)
            }
        }).setSelectOptions(4).build<String>()
        pickerview.setPicker(aty.turns)
        pickerview.show()
    }
}
