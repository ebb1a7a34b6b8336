/*
 * Click listener whose onClick takes no action for any view.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

object ShadowClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }

}
