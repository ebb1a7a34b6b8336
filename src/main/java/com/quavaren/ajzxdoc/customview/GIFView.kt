/*
 * setSource decodes the resource and keeps either a Movie or a still Bitmap. onDraw picks the
 * frame from the time since setSource and keeps asking for redraws while visible. start and
 * sourceId link the two, so the animation restarts only when the resource changes.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Movie
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * Shows an animated GIF resource (setSource), scaled to the view and repeated. A resource that is
 * not an animated GIF is drawn as a still image.
 */
class GIFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private var movie: Movie? = null
    private var still: Bitmap? = null
    private var start = 0L
    private var sourceId = 0

    fun setSource(resId: Int) {
        // The same id again is ignored, so repeated calls don't restart the animation.
        if (resId == sourceId) return
        sourceId = resId
        movie = try {
            // A Movie with zero duration is dropped, so that resource takes the still-bitmap path.
            resources.openRawResource(resId).use { Movie.decodeStream(it) }?.takeIf { it.duration() > 0 }
        } catch (e: Throwable) {
            null
        }
        still = if (movie == null) BitmapFactory.decodeResource(resources, resId) else null
        start = SystemClock.uptimeMillis()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val m = movie
        if (m != null && m.width() > 0 && m.height() > 0) {
            // Elapsed time modulo the duration loops the animation. For a 1000 ms GIF, 2500 ms
            // after setSource draws the frame at 500 ms.
            m.setTime(((SystemClock.uptimeMillis() - start) % m.duration()).toInt())
            canvas.save()
            canvas.scale(width.toFloat() / m.width(), height.toFloat() / m.height())
            m.draw(canvas, 0f, 0f)
            canvas.restore()
            if (visibility == VISIBLE) postInvalidateOnAnimation()
        } else {
            still?.let { canvas.drawBitmap(it, null, Rect(0, 0, width, height), null) }
        }
    }
}
