/*
 * Edits the payment price in inflate's itemEt. Gaining focus strips 元, clears priceDatas
 * selections, highlights the field and refreshes priceAdp. Losing focus makes the field
 * non-focusable, re-adds 元 and saves the price with paymentOpenFlag set to true.
 */
package com.quavaren.ajzxdoc.atys

import android.graphics.Color
import android.view.View
import android.widget.EditText

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.request.SaveOnlineSettingRequestBean

class PriceFocusListener(val aty: OnlineSettingsAty) : View .OnFocusChangeListener{
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if(hasFocus){
            aty.inflate.findViewById<EditText>(R.id.itemEt).setText(aty.inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元",""))
            aty.priceDatas.forEach {
                it.isSelect = false
            }
            aty.inflate.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_5r)
            aty.inflate.findViewById<EditText>(R.id.itemEt)?.setTextColor(Color.parseColor("#009aff"))
            aty.priceAdp.notifyItemRangeChanged(0,aty.priceDatas.size)

            aty .inflate.findViewById<EditText>(R.id.itemEt).postDelayed(PriceSelectionRunnable(this),100)
        }else{
            // This is set before the empty check, so even an empty field loses focusability.
            aty.inflate.findViewById<EditText>(R.id.itemEt).isFocusable = false
            aty.inflate.findViewById<EditText>(R.id.itemEt).isFocusableInTouchMode = false
            if(aty.inflate.findViewById<EditText>(R.id.itemEt).text.isNullOrEmpty()){
                return
            }
            // Removing the suffix before appending it avoids a doubled suffix. No number is
            // parsed, so "12.5" becomes "12.5元".
            aty.inflate.findViewById<EditText>(R.id.itemEt).setText(aty.inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元","")+"元")
            aty.inflate.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
            val bean = SaveOnlineSettingRequestBean()
            bean.paymentOpenFlag = true
            // Saves the text without the suffix, such as "12.5".
            bean.paymentPrice = aty.inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元","")
            aty.presenter?.saveOnlineSettings(aty,bean)
        }
    }
}
