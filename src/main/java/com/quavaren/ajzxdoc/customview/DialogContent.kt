/*
 * Dialog in the MyDialog style that shows a title, a block of text and that text's length, and is
 * dismissed from its cancel icon.
 */
package com.quavaren.ajzxdoc.customview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.setDelayClickListener

class DialogContent(
    private val c: Context,
    private val str: String,
    private val title: String
) : Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_show_content)
        findViewById<TextView>(R.id.itemTitle).text = title
        // The count is String.length, so it counts UTF-16 units: "abc" shows "3", and an empty
        // string shows "0".
        findViewById<TextView>(R.id.itemNum).text="${str.length}"
        findViewById<TextView>(R.id.itemContent).text=str
        findViewById<ImageView>(R.id.btCancel).setDelayClickListener {
            dismiss()
        }
    }

}
