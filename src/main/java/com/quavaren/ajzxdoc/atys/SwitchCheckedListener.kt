/*
 * Reacts to a change of the enable switch. It saves the new paid-consultation flag together with a
 * reset first-reply time, the price and the times, then shows or hides the pricing sections. When
 * the team switch is on, items move between aty.datas and aty.tempDatas, so the shared list
 * empties while the switch is off and refills when it is turned back on.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean
import com.quavaren.ajzxdoc.logs
import com.suke.widget.SwitchButton

class SwitchCheckedListener(private val content: View, private val aty: OnlineSettingsAty) : SwitchButton.OnCheckedChangeListener {


    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        val saveRequest=SaveOnlineSettingRequestBean()
        saveRequest.paymentOpenFlag=isChecked
        // First reply is reset to 2 days on every toggle, and the tvTime label is rewritten to
        // match.
        saveRequest.firstReply="2"
        content.findViewById<TextView>(R.id.tvTime).text="2天"
        try {

            // Price prefers the custom input with its 元 suffix stripped, and otherwise uses the
            // first selected preset. If no preset is selected, indexing [0] throws and the catch
            // logs it, which skips times too, and the request is still sent without those fields.
            saveRequest.paymentPrice=if (aty.inflate.findViewById<EditText>(R.id.itemEt).text.isNullOrBlank())
                aty.priceDatas.filter{it.isSelect==true}[0].price.toString() else  aty.inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元","")

            // Times follows the same rule, with the 次 suffix stripped.
            saveRequest.paymentTimes=if (aty.inflate2.findViewById<EditText>(R.id.itemEt).text.isNullOrBlank())
                aty.payDayTimes.filter{it.isSelect==true}[0].price.toString()else  aty.inflate2.findViewById<EditText>(R.id.itemEt).text.toString().replace("次","")
        }catch (e:Exception){
            e.printStackTrace()
            e.message?.let { logs(it,"错误") }
        }
        // The save is sent before the visibility and list changes below.
        aty.presenter?.saveOnlineSettings(aty,saveRequest)

        if (isChecked) {
            content.findViewById<LinearLayout>(R.id.loBottom).visibility=View.VISIBLE
            content.findViewById<LinearLayout>(R.id.loPrice).visibility=View.VISIBLE
            content.findViewById<RecyclerView>(R.id.priceList).visibility=View.VISIBLE

            if (content.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                // Restores the items stashed when the switch was turned off.
                aty.datas.addAll(aty.tempDatas)
                aty.tempDatas.clear()
                aty.shareSetAdp.notifyDataSetChanged()
            }
        } else {
            content.findViewById<LinearLayout>(R.id.loBottom).visibility=View.GONE
            content.findViewById<LinearLayout>(R.id.loPrice).visibility=View.GONE
            content.findViewById<RecyclerView>(R.id.priceList).visibility=View.GONE
            if (content.findViewById<SwitchButton>(R.id.swTeam).isChecked){
                // Stashes the items so that turning the switch back on can restore them.
                aty.tempDatas.addAll(aty.datas)
                aty.datas.clear()
                aty.shareSetAdp.notifyDataSetChanged()
            }
        }

    }

}
