package com.quavaren.ajzxdoc.utils.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Shows a given view (e.g. the recording hint) in a popup window that does not take focus, so the
 * touch that opened it keeps going to the view below.
 */
class PopupWindowFactory(context: Context, view: View) {

    private val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = false
        isTouchable = false
    }

    fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        if (!popupWindow.isShowing) popupWindow.showAtLocation(parent, gravity, x, y)
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }
}
