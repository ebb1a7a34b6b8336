/*
 * Runs the wrapped click lambda only when more than MIN_CLICK_DELAY_TIME milliseconds have passed
 * since the last accepted click.
 */
package com.quavaren.ajzxdoc.customview

import android.view.View
import com.quavaren.ajzxdoc.logs
import java.util.Calendar

class StaticNoDoubleListener : View.OnClickListener {
    var clicklistener: (view: View) -> Unit

    constructor(clicklistener: (view: View) -> Unit) : super() {
        this.clicklistener = clicklistener
    }

    val MIN_CLICK_DELAY_TIME = 1000
    override fun onClick(v: View) {
        var cal = Calendar.getInstance()
        val currentTime = cal.timeInMillis
        "1-$currentTime-$lastClickTime".logs("延迟")
        // With the last accepted click at 5000, a click at 6000 is dropped and a click at 6001
        // runs.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            "1-$currentTime-$lastClickTime".logs("延迟")
            clicklistener.invoke(v)
            "2".logs("延迟")
        } else
            "3".logs("延迟")

    }

    companion object {
        /**
         * This lives in the companion, so one accepted click blocks clicks on every instance for
         * the delay.
         */
        private var lastClickTime = 0L
    }

}
