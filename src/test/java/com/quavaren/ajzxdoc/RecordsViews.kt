package com.quavaren.ajzxdoc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The row view at an adapter position, after the pending work has run and with every row laid out. */
fun RecyclerView.row(i: Int): View {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    return ScreenUi.row(this, i)
}

/** Every text shown under a view, in layout order. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
