/*
 * Reacts to focus changes on the custom price field inside the given view. Gaining focus turns the
 * field into a bare number and clears every preset price selection in the activity's list. Losing
 * focus locks the field, appends the currency suffix and saves the price through the activity's
 * presenter.
 */
package com.quavaren.ajzxdoc.atys

import android.graphics.Color
import android.view.View
import android.widget.EditText
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.keep

class ItemFocusListener(private val aty: RemoteManagerManagerSettingsAty, private val inflate: View) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Editing a custom price: strip the currency suffix and deselect the preset prices
            inflate.findViewById<EditText>(R.id.itemEt).setText(inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元", ""))
            aty.priceDatas.forEach { it.isSelect = false }
            inflate.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_5r)
            inflate.findViewById<EditText>(R.id.itemEt)?.setTextColor(Color.parseColor("#009aff"))
            aty.priceAdp.notifyItemRangeChanged(0, aty.priceDatas.size)
            // After a 100 ms delay, moves the cursor to the end of the field's current text.
            inflate.findViewById<EditText>(R.id.itemEt).postDelayed({ inflate.findViewById<EditText>(R.id.itemEt).setSelection(inflate.findViewById<EditText>(R.id.itemEt).text.toString().length) }, 100)
        } else {
            // Losing focus also makes the field unfocusable, so touching it cannot focus it again
            // until something restores focusability.
            inflate.findViewById<EditText>(R.id.itemEt).isFocusable = false
            inflate.findViewById<EditText>(R.id.itemEt).isFocusableInTouchMode = false
            if (inflate.findViewById<EditText>(R.id.itemEt).text.isNotEmpty()) {
                // Format the entered price and save it
                inflate.findViewById<EditText>(R.id.itemEt).setText("${(inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元", "").toDouble()).keep(0)}元")
                inflate.findViewById<EditText>(R.id.itemEt)?.setBackgroundResource(R.drawable._009aff_1b_eff9ff_5r)
                // The price is saved without the suffix, as the fourth saveManagerSets argument.
                val price = inflate.findViewById<EditText>(R.id.itemEt).text.toString().replace("元", "")
                aty.presenter?.saveManagerSets(aty, null, null, price, null, null, null, null, null)
            }
        }
    }
}
