package com.quavaren.ajzxdoc.customview.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.chat.EmotionUtils

/**
 * One page of the emotion panel: the emotions, then a delete key in the last cell. getItem gives
 * the emotion name, or "" for the delete key.
 */
class EmotionGridViewAdapter(private val context: Context?, private val emotionNames: List<String>, private val itemWidth: Int) :
    BaseAdapter() {

    override fun getCount() = emotionNames.size + 1

    override fun getItem(position: Int): String = if (position < emotionNames.size) emotionNames[position] else ""

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val iv = convertView as? ImageView ?: ImageView(context ?: parent!!.context).apply {
            layoutParams = AbsListView.LayoutParams(itemWidth, itemWidth)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        val name = getItem(position)
        iv.setImageResource(if (name.isEmpty()) R.mipmap.emotion_delete else EmotionUtils.EMOTION_STATIC_MAP[name] ?: R.mipmap.emotion_1)
        return iv
    }
}
