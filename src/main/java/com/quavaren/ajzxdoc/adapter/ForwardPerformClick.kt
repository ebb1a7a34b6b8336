/*
 * Turns a click on any view into a simulated click on btType.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View

internal class ForwardPerformClick(
    private val btType: View
) : (View) -> Unit {

    override fun invoke(it: View) {
        btType.performClick()
    }
}
