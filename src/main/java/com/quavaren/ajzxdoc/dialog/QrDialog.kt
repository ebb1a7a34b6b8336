/*
 * Shows the image at imgPath in a rounded image view. The image loads in show after super.show()
 * has built the layout, so it is loaded again on every show.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.makeramen.roundedimageview.RoundedImageView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.loadPic

class QrDialog(private val c: Context,private val imgPath:String) : Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_qr)
    }

    public override fun show() {
        super.show()
        loadPic(findViewById<RoundedImageView>(R.id.img),imgPath)
    }
}
