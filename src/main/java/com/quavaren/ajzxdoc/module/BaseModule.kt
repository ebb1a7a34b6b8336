/*
 * Base for modules: holds the nullable view and Context that subclasses call back into.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.example.mymvp.mvp.BaseView

abstract class BaseModule<V : BaseView> : com.example.mymvp.mvp.BaseModule {
    var view: V? = null
    var mContext: Context? = null
}
