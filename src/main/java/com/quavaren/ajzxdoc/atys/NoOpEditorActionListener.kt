/*
 * Editor action listener that does nothing and returns false, leaving the action unconsumed.
 */
package com.quavaren.ajzxdoc.atys

import android.view.KeyEvent
import android.widget.TextView

object NoOpEditorActionListener : TextView.OnEditorActionListener { override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = false }
