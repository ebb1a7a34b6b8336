package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet
import com.dlong.rep.dlsidebar.DLSideBar

/**
 * Side index bar whose letters are the given characters (one per group of the list beside it)
 * instead of the fixed A-Z.
 */
class DlSideBar2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DLSideBar(context, attrs) {

    fun setChars(chars: List<CharSequence>) {
        setLetters(chars.map { it.toString() }.toTypedArray())
    }
}
