package com.quavaren.ajzxdoc.utils.chat

import com.quavaren.ajzxdoc.R

/**
 * Emotion names ("[name]" as typed into a message) and their images. The images are placeholder
 * art; the animated set uses the same images.
 */
object EmotionUtils {

    /** Name -> image, in panel order. */
    @JvmField
    val EMOTION_STATIC_MAP: LinkedHashMap<String, Int> = linkedMapOf(
        "[微笑]" to R.mipmap.emotion_1,
        "[大笑]" to R.mipmap.emotion_2,
        "[可爱]" to R.mipmap.emotion_3,
        "[害羞]" to R.mipmap.emotion_4,
        "[得意]" to R.mipmap.emotion_5,
        "[流泪]" to R.mipmap.emotion_6,
        "[惊讶]" to R.mipmap.emotion_7,
        "[生气]" to R.mipmap.emotion_8,
        "[再见]" to R.mipmap.emotion_9,
        "[鼓掌]" to R.mipmap.emotion_10,
        "[握手]" to R.mipmap.emotion_11,
        "[胜利]" to R.mipmap.emotion_12,
        "[爱心]" to R.mipmap.emotion_13,
        "[玫瑰]" to R.mipmap.emotion_14,
        "[强]" to R.mipmap.emotion_15,
        "[弱]" to R.mipmap.emotion_16
    )

    /** Name -> animated image, read by GifTextView. */
    @JvmField
    val EMPTY_GIF_MAP: Map<String, Int> = EMOTION_STATIC_MAP

    /** File name of an emotion image sent from the web client (without ".gif") -> name. */
    @JvmField
    val WEBNAME_NATIVENAME: Map<String, String> =
        EMOTION_STATIC_MAP.keys.mapIndexed { i, name -> "emotion_${i + 1}" to name }.toMap()
}
