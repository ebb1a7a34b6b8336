/*
 * Receives the picker's choice, shows the chosen label in tvFreeTimes and saves it as freeNumber
 * with the 次 and 条 suffixes removed.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean

class FreeTimesOptionsSelectListener(val holder: FreeTimesClickListener) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        // Only options1 is read because the picker has a single column.
        holder.aty.findViewById<TextView>(R.id.tvFreeTimes).text = holder.aty.freeTimes[options1].toString()
        val bean = SaveOnlineSettingRequestBean()
        bean.freeNumber = holder.aty.freeTimes[options1].replace("次", "").replace("条", "")
        holder.aty.presenter?.saveOnlineSettings(holder.aty, bean)
    }
}
