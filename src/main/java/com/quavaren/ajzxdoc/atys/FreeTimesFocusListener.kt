/*
 * Edits the free-times count in the itemEt field of inflate3. Gaining focus strips the 次 suffix,
 * clears every freeDayTimes selection, highlights the field and refreshes those adapter rows.
 * Losing focus re-adds the suffix and saves through the presenter.
 */
package com.quavaren.ajzxdoc.atys

import android.graphics.Color
import android.view.View
import android.widget.EditText

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean

class FreeTimesFocusListener(val aty:OnlineSettingsAty) :View .OnFocusChangeListener{
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if(hasFocus){
            // For example, "5次" becomes "5" so the user edits only the number.
            aty.inflate3.findViewById<EditText>(R.id.itemEt).setText(aty.inflate3.findViewById<EditText>(R.id.itemEt).text.toString().replace("次",""))
            aty.freeDayTimes.forEach {
                it.isSelect = false
            }
            aty.inflate3.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_5r)
            aty.inflate3.findViewById<EditText>(R.id.itemEt)?.setTextColor(Color.parseColor("#009aff"))
            // Redraws the rows so the cleared isSelect flags show.
            aty.freeTimesAdp.notifyItemRangeChanged(0,aty.freeDayTimes.size)

            // Waits 100 ms so the cursor is placed after the setText above has taken effect.
            aty .inflate3.findViewById<EditText>(R.id.itemEt).postDelayed(FreeTimesSelectionRunnable(this),100)
        }else{
            // An empty field is left as it is and not saved.
            if(aty.inflate3.findViewById<EditText>(R.id.itemEt).text.isNullOrEmpty()){
                return
            }
            // For example, "05" gives 5. Text that is not an integer makes toInt throw
            // NumberFormatException.
            val times = aty.inflate3.findViewById<EditText>(R.id.itemEt).text.toString().replace("次","").toInt()
            if(times != 0){
                aty.inflate3.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
                aty.inflate3.findViewById<EditText>(R.id.itemEt).setText(times.toString()+"次")
            }else{
                aty.inflate3.findViewById<EditText>(R.id.itemEt).setText("")
                return
            }
            val bean = SaveOnlineSettingRequestBean()
            // Sends the bare number, such as "5".
            bean.freeTimes = aty.inflate3.findViewById<EditText>(R.id.itemEt).text.toString().replace("次","")
            aty.presenter?.saveOnlineSettings(aty,bean)
        }
    }
}
