package com.quavaren.ajzxdoc.customview

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/** The illness-file tab title: switches straight between the normal and selected colours. */
class IllFilePagerTitleView(context: Context) : SimplePagerTitleView(context)
