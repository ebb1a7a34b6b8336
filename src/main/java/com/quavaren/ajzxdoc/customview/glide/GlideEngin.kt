/*
 * Adapts Glide to the EasyPhotos ImageEngine. loadPhoto loads the uri straight into the view, and
 * because the constructor is private, ins is the one shared instance.
 */
package com.quavaren.ajzxdoc.customview.glide

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * Loads the album's photos (EasyPhotos) with Glide.
 */
class GlideEngin private constructor() : ImageEngine {

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        Glide.with(context).load(uri).into(imageView)
    }

    companion object {
        val ins: GlideEngin? = GlideEngin()
    }
}
