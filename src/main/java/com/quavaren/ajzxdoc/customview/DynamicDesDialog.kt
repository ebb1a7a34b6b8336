/*
 * Full-screen dialog that shows a name, a value and an optional scrollable description, and closes
 * from its close icon. Every view is filled once in onCreate from the constructor arguments.
 */
package com.quavaren.ajzxdoc.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.setDelayClickListener

class DynamicDesDialog(
    private val name: String,
    private val des: String,
    private val value: String,
    private val c: Context
) : Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dynamic_description_dialog)
        // -1 is MATCH_PARENT, so the window fills the screen both ways; the dialog's window
        // already exists by the time onCreate runs.
        window!!.setLayout(-1, -1)
        findViewById<TextView>(R.id.itemDes).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.itemName).text = name
        findViewById<TextView>(R.id.itemValue).text = value
        findViewById<TextView>(R.id.itemDes).text = des
        // An empty description hides its view with GONE so it takes no space in the layout.
        if (des.isEmpty()) {
            findViewById<TextView>(R.id.itemDes).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.itemDes).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.btClose).setDelayClickListener {
            dismiss()
        }
    }
}
