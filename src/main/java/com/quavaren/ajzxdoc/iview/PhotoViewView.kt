/*
 * A body-free subtype of BaseView that adds no members.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView

interface PhotoViewView : BaseView
