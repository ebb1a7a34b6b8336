package com.quavaren.ajzxdoc.atys

import android.text.TextWatcher
import android.widget.TextView

/**
 * Removes every TextWatcher added to this view with addTextChangedListener, so a screen that adds
 * its watcher again each time an option is picked keeps only one. The framework keeps the watchers
 * in TextView's private list mListeners; if that list can't be read, the watchers stay.
 */
fun TextView.clearTextChangedListeners() {
    val watchers = try {
        TextView::class.java.getDeclaredField("mListeners").apply { isAccessible = true }.get(this) as? ArrayList<*>
    } catch (e: Exception) {
        null
    } ?: return
    watchers.filterIsInstance<TextWatcher>().forEach { removeTextChangedListener(it) }
}
