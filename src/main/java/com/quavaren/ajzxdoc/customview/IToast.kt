/*
 * Shows custom centered toasts built from the application context, so callers need no Context of
 * their own. Each call inflates a new layout and creates a new Toast.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.quavaren.ajzxdoc.DocApplication
import com.quavaren.ajzxdoc.R

/**
 * 单例toast类，集成方法显示toast
 */
object IToast {
    fun show(msg: String, imgRes: Int? = null) {
        val c: Context = DocApplication.mApp
        val v = LayoutInflater.from(c).inflate(R.layout.toast_tv, null)
        // With no image resource the icon is hidden; passing one sets it and makes it visible,
        // since the view is freshly inflated on each call.
        if (imgRes == null) {
            v.findViewById<ImageView>(R.id.img).visibility = View.GONE
        } else {
            v.findViewById<ImageView>(R.id.img).setImageResource(imgRes)
            v.findViewById<ImageView>(R.id.img).visibility = View.VISIBLE
        }
        (v.findViewById<View>(R.id.toastContent) as TextView).text = msg
        val t = Toast(c)
        t.setGravity(Gravity.CENTER, 0, 0)
        t.duration = Toast.LENGTH_SHORT
        t.view = v
        t.show()
    }

    /**
     * Text-only variant that uses its own layout and the long duration, with no icon handling.
     */
    fun showLong(msg: String) {
        val c: Context = DocApplication.mApp
        val v = LayoutInflater.from(c).inflate(R.layout.toast_tv2, null)
        (v.findViewById<View>(R.id.toastContent) as TextView).text = msg
        val t = Toast(c)
        t.setGravity(Gravity.CENTER, 0, 0)
        t.duration = Toast.LENGTH_LONG
        t.view = v
        t.show()
    }
}
