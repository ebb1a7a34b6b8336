package com.quavaren.ajzxdoc.customview

import android.view.View

/** The app's list holder: BRVAH's holder (setText, getView, setGone, ...) under the app's name. */
open class BaseViewHolder(view: View) : com.chad.library.adapter.base.viewholder.BaseViewHolder(view)
