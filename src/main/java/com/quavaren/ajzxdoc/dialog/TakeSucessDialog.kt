/*
 * A dialog that shows its layout and closes itself 2500 ms after onCreate, using a delayed post.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.quavaren.ajzxdoc.R
import kotlinx.android.synthetic.main.dialog_takesucess.*

class TakeSucessDialog(private val c: Context): Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_takesucess)

        // close automatically after a short delay
        t.postDelayed({
            // Any exception thrown by dismiss here is swallowed, so the delayed close fails
            // silently.
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }, 2500)
    }
}
