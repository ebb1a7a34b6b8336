/*
 * A single shared click listener whose onClick does nothing.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

object NoOpClickListener : View.OnClickListener { override fun onClick(v: View?) {} }
