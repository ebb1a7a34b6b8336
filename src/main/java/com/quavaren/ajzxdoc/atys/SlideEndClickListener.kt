/*
 * Click listener that ignores every click on the view it serves.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

internal object SlideEndClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
