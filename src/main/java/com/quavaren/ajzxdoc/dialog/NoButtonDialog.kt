/*
 * Full-screen message dialog with a title, a description, an optional sub-description and only a
 * close icon. Callers set title, des and subDes, then call showit. showit shows the dialog first,
 * which runs onCreate on the first show so the views exist, and only then writes the texts.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavaren.ajzxdoc.R

class NoButtonDialog(private val c: Context) : Dialog(c, R.style.MyDialog) {
    /**
     * These fields are read only in showit. Changes made while the dialog is open appear on the
     * next showit call.
     */
    var title = ""
    var des = ""
    var subDes = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_no_bt)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun showit(){
        show()
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.dialogDes).text = des
        findViewById<ImageView>(R.id.btDiss).setOnClickListener {
            dismiss()
        }
        // An empty subDes hides the row with GONE, so it takes no space. Any other value makes it
        // visible.
        if (subDes.isEmpty()){
            findViewById<TextView>(R.id.dialogSubDes).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.dialogSubDes).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.dialogSubDes).text = subDes
    }

}
