/*
 * Shows short custom-layout toasts centred on screen, built on DocApplication.mApp. All three
 * methods share one Toast field: each call cancels the toast still showing and creates a new one,
 * so a newer message replaces the older at once. show can add an icon; showTeach and showNoICon
 * use the text-only toast_tv2 layout and differ only in vertical offset.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.quavaren.ajzxdoc.DocApplication
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.Utils

object CustomToast {

    /**
     * Shared by every show method, so a call to any of them cancels a toast shown by another.
     */
    private var toast: Toast? = null

    /**
     * A new toast_tv view is inflated on each call; with imgRes null the ImageView is hidden and
     * only the text shows.
     */
    fun show(msg: String, imgRes: Int? = null) {
        DocApplication.mApp.run {
            val toaster = LayoutInflater.from(this).inflate(R.layout.toast_tv, null)
            if (imgRes == null) {
                toaster.findViewById<ImageView>(R.id.img).visibility = View.GONE
            } else {
                toaster.findViewById<ImageView>(R.id.img).setImageResource(imgRes)
                toaster.findViewById<ImageView>(R.id.img).visibility = View.VISIBLE
            }
            toaster.findViewById<TextView>(R.id.toastContent).text = msg
            // The previous toast is cancelled and dropped before a new one is built, so messages
            // do not wait behind each other.
            if (toast == null) {
                toast = Toast(this)
            } else {
                toast?.cancel()
                toast = null
                toast = Toast(this)
            }

            toast?.setGravity(0x10 or 0x01, 0, 0)
            toast?.setDuration(Toast.LENGTH_SHORT)
            toast?.setView(toaster)
            toast?.show()
        }
    }

    /**
     * 提示显示在中心偏上的位置
     */
    fun showTeach(msg: String) {
        DocApplication.mApp.run {
            val toaster = LayoutInflater.from(this).inflate(R.layout.toast_tv2, null)
            toaster.findViewById<TextView>(R.id.toastContent).text = msg
            if (toast == null) {
                toast = Toast(this)
            } else {
                toast?.cancel()
                toast = null
                toast = Toast(this)
            }

            // The yOffset of minus 65 dp is the only placement difference from showNoICon.
            toast?.setGravity(0x10 or 0x01, 0, -Utils.dp2px(65f))
            toast?.setDuration(Toast.LENGTH_SHORT)
            toast?.setView(toaster)
            toast?.show()
        }
    }

    /**
     * Same as showTeach but with no vertical offset.
     */
    fun showNoICon(msg: String) {
        DocApplication.mApp.run {
            val toaster = LayoutInflater.from(this).inflate(R.layout.toast_tv2, null)
            toaster.findViewById<TextView>(R.id.toastContent).text = msg
            if (toast == null) {
                toast = Toast(this)
            } else {
                toast?.cancel()
                toast = null
                toast = Toast(this)
            }

            toast?.setGravity(0x10 or 0x01, 0, 0)
            toast?.setDuration(Toast.LENGTH_SHORT)
            toast?.setView(toaster)
            toast?.show()
        }
    }
}
