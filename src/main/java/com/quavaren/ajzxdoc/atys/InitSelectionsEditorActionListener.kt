/*
 * Returning false leaves the editor action unconsumed, so default handling still runs.
 */
package com.quavaren.ajzxdoc.atys

import android.view.KeyEvent
import android.widget.TextView

object InitSelectionsEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }

}
