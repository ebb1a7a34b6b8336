/*
 * A singleton shared by the emotion panels, so whichever EditText was attached last gets every
 * tap. An item with a non-empty name is inserted at the cursor, and an item with an empty name
 * acts as delete.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context
import android.widget.AdapterView
import android.widget.EditText
import com.quavaren.ajzxdoc.customview.chat.EmotionGridViewAdapter
import com.quavaren.ajzxdoc.utils.chat.EmotionUtils

/**
 * Routes taps in the emotion panel to the attached input: an emotion inserts its "[name]" at the
 * cursor, the delete key deletes one character (a whole "[name]" before the cursor).
 */
class GlobalOnItemClickManagerUtils private constructor() {

    private var editText: EditText? = null

    fun attachToEditText(editText: EditText) {
        this.editText = editText
    }

    val onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        val et = editText ?: return@OnItemClickListener
        val adapter = parent.adapter as? EmotionGridViewAdapter ?: return@OnItemClickListener
        val name = adapter.getItem(position)
        // selectionStart is -1 when the box has no selection, so it is clamped to the start.
        val start = et.selectionStart.coerceAtLeast(0)
        if (name.isNotEmpty()) {
            et.text.insert(start, name)
        } else if (start > 0) {
            val before = et.text.substring(0, start)
            val open = before.lastIndexOf('[')
            // The bracketed tail counts as one emotion only if it is a key of EMOTION_STATIC_MAP.
            // For "ab[xy]" with the cursor at 6, that removes 2 to 6; otherwise only the "]" is
            // removed.
            val isEmotion = before.endsWith("]") && open >= 0 && EmotionUtils.EMOTION_STATIC_MAP.containsKey(before.substring(open))
            et.text.delete(if (isEmotion) open else start - 1, start)
        }
    }

    companion object {
        private var instance: GlobalOnItemClickManagerUtils? = null

        fun getInstance(context: Context): GlobalOnItemClickManagerUtils {
            return instance ?: GlobalOnItemClickManagerUtils().also { instance = it }
        }
    }
}
