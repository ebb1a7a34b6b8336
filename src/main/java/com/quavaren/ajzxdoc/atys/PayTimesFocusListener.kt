/*
 * Edits the paid-times count in inflate2's itemEt, the same way the free-times listener does.
 * Gaining focus strips 次, clears payDayTimes selections, highlights the field and refreshes
 * payTimesAdp. Losing focus formats the value and saves it as paymentTimes.
 */
package com.quavaren.ajzxdoc.atys

import android.graphics.Color
import android.view.View
import android.widget.EditText

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean

class PayTimesFocusListener(val aty: OnlineSettingsAty) :View .OnFocusChangeListener{
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if(hasFocus){
            // For example, "3次" becomes "3".
            aty.inflate2.findViewById<EditText>(R.id.itemEt).setText(aty.inflate2.findViewById<EditText>(R.id.itemEt).text.toString().replace("次",""))
            aty.payDayTimes.forEach {
                it.isSelect = false
            }
            aty.inflate2.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_5r)
            aty.inflate2.findViewById<EditText>(R.id.itemEt)?.setTextColor(Color.parseColor("#009aff"))
            aty.payTimesAdp.notifyItemRangeChanged(0,aty.payDayTimes.size)

            // The 100 ms delay lets the cursor move after the text change.
            aty .inflate2.findViewById<EditText>(R.id.itemEt).postDelayed(PayTimesSelectionRunnable(this),100)
        }else{
            // An empty field causes neither restyling nor a save.
            if(aty.inflate2.findViewById<EditText>(R.id.itemEt).text.isNullOrEmpty()){
                return
            }
            // Leading zeros are dropped, so "03" becomes 3. Non-integer text makes toInt throw.
            val times = aty.inflate2.findViewById<EditText>(R.id.itemEt).text.toString().replace("次","").toInt()
            if(times != 0){
                aty.inflate2.findViewById<EditText>(R.id.itemEt).setText(times.toString()+"次")
            }else{
                aty.inflate2.findViewById<EditText>(R.id.itemEt).setText("")
                return
            }
            val bean = SaveOnlineSettingRequestBean()
            bean.paymentTimes = aty.inflate2.findViewById<EditText>(R.id.itemEt).text.toString().replace("次","")
            // The filled background is applied only on this saving path.
            aty.inflate2.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            aty.presenter?.saveOnlineSettings(aty,bean)
        }
    }
}
