/*
 * transferee calls showImage for each image. The Glide request reports its start, then success or
 * failure, through the callback, and Glide itself draws the result into the ImageView. with passes
 * the application context, so the loader does not hold a screen.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.hitomi.tilibrary.loader.ImageLoader

/**
 * Loads the full images of the image viewer (transferee) with Glide.
 */
class GlideImageLoader private constructor(private val context: Context) : ImageLoader {

    override fun showImage(imageUrl: String?, imageView: ImageView, placeholder: Drawable?, callback: ImageLoader.SourceCallback?) {
        callback?.onStart()
        Glide.with(context).load(imageUrl).placeholder(placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    callback?.onDelivered(ImageLoader.STATUS_DISPLAY_FAILED)
                    // Returning false keeps Glide's own handling, so it still puts the error or
                    // placeholder drawable on the view. The callback only reports the status.
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    callback?.onDelivered(ImageLoader.STATUS_DISPLAY_SUCCESS)
                    return false
                }
            })
            .into(imageView)
    }

    companion object {
        /**
         * The plain context is used only when applicationContext is null.
         */
        fun with(context: Context): GlideImageLoader = GlideImageLoader(context.applicationContext ?: context)
    }
}
