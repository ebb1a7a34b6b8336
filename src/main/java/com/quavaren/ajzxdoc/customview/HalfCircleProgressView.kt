/*
 * Draws a stroked half-circle gauge: a background arc across the top, with a progress arc in
 * another color over it. init reads the radius, stroke width, colors and starting progress (0–100)
 * from attributes, onMeasure sizes the view from radius and stroke under AT_MOST, and setProgress
 * animates the progress field that onDraw reads.
 */
package com.quavaren.ajzxdoc.customview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quavaren.ajzxdoc.R

class HalfCircleProgressView @JvmOverloads constructor(
    c: Context, attributes: AttributeSet? = null, deff: Int = 0
) : View(c, attributes, deff) {

    private lateinit var mPaint: Paint
    private var mBackColor = Color.BLACK
    private var mStrokeColor = Color.RED
    private var mStrokeWidth = 0f
    private var mRadius = 0f
    private var progress = 0f

    init {
        // Styleable indices 0 to 4 are read as background color, stroke color, radius, stroke
        // width and progress, with the given defaults where an attribute is absent.
        val array = c.obtainStyledAttributes(attributes, R.styleable.HalfCircleProgressView)
        mRadius = array.getDimension(2, 50f)
        progress = array.getFloat(4, 50f)
        mStrokeWidth = array.getDimension(3, 15f)
        mBackColor = array.getColor(0, Color.BLACK)
        mStrokeColor = array.getColor(1, Color.RED)
        array.recycle()
        initPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMeMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMeMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSpec = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpec = MeasureSpec.getSize(heightMeasureSpec)
        // Under AT_MOST, radius 50 and stroke 15 give 115 wide and 65 tall; any other mode takes
        // the parent's size.
        setMeasuredDimension(
            if (widthMeMode == MeasureSpec.AT_MOST) ((mRadius * 2).toInt() + mStrokeWidth).toInt() else widthSpec,
            if (heightMeMode == MeasureSpec.AT_MOST) (mRadius+mStrokeWidth).toInt() else heightSpec
        )
    }


    private fun initPaint() {
        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = mStrokeWidth
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //画底部
        mPaint.color = mBackColor
        val rectF = RectF(
            (mStrokeWidth / 2), (mStrokeWidth / 2), (mRadius * 2), (mRadius * 2)
        )
        // Angles start at the left, at -180° or nine o'clock, and sweep clockwise over the top.
        canvas?.drawArc(rectF, -180f, 181f, false, mPaint)

        mPaint.color = mStrokeColor
        val rectF2 = RectF(
            (mStrokeWidth / 2), (mStrokeWidth / 2), (mRadius * 2), (mRadius * 2)
        )
        // The sweep is progress as a share of 180°, so progress 50 draws 90° and ends at the top.
        canvas?.drawArc(rectF2, -180f, ((progress / 100) * 180), false, mPaint)

    }

    fun setProgress(progress: Int, num: Int? = 0) {
        // Each call animates from 0 up to the target over 1.3 s and redraws on every frame.
        val animator = ObjectAnimator.ofFloat(0f, progress.toFloat())
        animator.duration = 1300
        animator.addUpdateListener { valueAnimator ->
            this.progress = valueAnimator.animatedValue as Float
            postInvalidate()
        }
        animator.start()
    }

}
