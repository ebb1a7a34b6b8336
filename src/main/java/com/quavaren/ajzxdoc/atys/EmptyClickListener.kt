/*
 * Shared click listener that ignores every click, since onClick has an empty body.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

object EmptyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
    }

}
