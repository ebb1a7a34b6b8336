/*
 * Detects the soft keyboard showing or hiding by watching how tall the visible part of an
 * activity's window is. A global layout listener on the decor view compares each new visible frame
 * height with a stored baseline. A drop of more than 200 pixels is reported as show and a rise of
 * more than 200 as hide, each with the pixel difference. Callers use setListener, which builds the
 * instance and attaches the callback.
 */
package com.quavaren.ajzxdoc.customview.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 软键盘状态监听类
 */
class EPSoftKeyBoardListener(activity: Activity) {

    private val rootView: View = activity.window.decorView
    /**
     * Zero means no layout pass has been seen yet. After that, the baseline changes only when a
     * difference above 200 is reported, so smaller changes leave it as it is.
     */
    private var rootViewVisibleHeight: Int = 0//纪录根视图的显示高度
    /**
     * Null until setListener assigns it. While null, the ?. calls below skip the callback but
     * still move the baseline.
     */
    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener?=null

    init {
        rootView.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    //获取当前根视图在屏幕上显示的大小
                    val r = Rect()
                    rootView.getWindowVisibleDisplayFrame(r)
                    val visibleHeight = r.height()
                    // The first layout pass only records the baseline height. No callback fires
                    // then, since there is nothing yet to compare against.
                    if (rootViewVisibleHeight == 0) {
                        rootViewVisibleHeight = visibleHeight
                        return
                    }
                    //根视图显示高度没有变化，可以看作软键盘显示/隐藏状态没有改变
                    if (rootViewVisibleHeight == visibleHeight) {
                        return
                    }
                    //根视图显示高度变小超过200，可以看作软键盘显示了
                    if (rootViewVisibleHeight - visibleHeight > 200) {
                        // For example, a baseline of 1920 and a visible height of 1100 give a drop
                        // of 820, so keyBoardShow(820) fires and 1100 becomes the baseline. A
                        // later return to 1920 then gives keyBoardHide(820).
                        onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                        rootViewVisibleHeight = visibleHeight
                        return
                    }
                    //根视图显示高度变大超过200，可以看作软键盘隐藏了
                    if (visibleHeight - rootViewVisibleHeight > 200) {
                        onSoftKeyBoardChangeListener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                        rootViewVisibleHeight = visibleHeight
                        return
                    }
                }
            })
    }

    companion object {
        fun setListener(
            activity: Activity,
            onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener
        ) {
            // Only the layout listener on the decor view refers to this instance. It stays
            // registered for as long as that view tree lives.
            val softKeyBoardListener = EPSoftKeyBoardListener(activity)
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
        }
    }

    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    /**
     * Both methods receive a positive pixel difference above 200.
     */
    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }
}
