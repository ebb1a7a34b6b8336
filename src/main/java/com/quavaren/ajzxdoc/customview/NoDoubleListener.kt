/*
 * Runs the wrapped callback only if more than 1000 ms have passed since the last accepted click;
 * ignored clicks don't reset the timer.
 */
package com.quavaren.ajzxdoc.customview

import android.view.View
import java.util.Calendar

class NoDoubleListener(var clicklistener: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0
    val MIN_CLICK_DELAY_TIME = 1000

    override fun onClick(v: View) {
        var currentTime = Calendar.getInstance().timeInMillis
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            clicklistener.invoke(v)
        }
    }
}
