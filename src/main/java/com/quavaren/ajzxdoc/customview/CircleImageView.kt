package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet

/** A round avatar image: the served circleimageview under the app's name. */
class CircleImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    de.hdodenhof.circleimageview.CircleImageView(context, attrs, defStyle)
