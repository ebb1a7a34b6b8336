/*
 * Puts the cursor after the last character of inflate's itemEt once PriceFocusListener's 100 ms
 * delay has passed.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.EditText

import com.quavaren.ajzxdoc.R

class PriceSelectionRunnable(val listener:PriceFocusListener):Runnable{
    override fun run() {
        listener?.apply {
            aty.inflate.findViewById<EditText>(R.id.itemEt).setSelection(aty.inflate.findViewById<EditText>(R.id.itemEt).text.toString().length)
        }
    }
}
