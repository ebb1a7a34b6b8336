/*
 * Helpers that hide or show the soft keyboard through InputMethodManager and test where a touch
 * lands relative to views. The hide helpers use a window token taken from the focused view, the
 * decor view or a given view. The show helpers either toggle the keyboard, request it for an
 * EditText, or set the window's soft input mode. getViewAtViewGroup walks a view tree depth-first
 * and uses isTouchPointInView, which works in screen coordinates, to find the touchable leaf under
 * a point.
 */
package com.quavaren.ajzxdoc.utils

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtil {
    /**
     * 隐藏软键盘
     * @param activity Activity
     */
    fun hideKeyboard(activity: Activity) {
        val inputManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // A token from the focused view targets the window that owns the input. HIDE_NOT_ALWAYS
        // leaves the keyboard up if it was forced open.
        if (activity.currentFocus != null) {
            inputManager.hideSoftInputFromWindow(
                activity.currentFocus!!.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        // With nothing focused, the decor view's token is used instead. peekDecorView returns null
        // before the decor view exists, and in that case nothing is hidden.
        if (activity.currentFocus == null) {
            val v = activity.window.peekDecorView()
            if (null != v) {
                inputManager.hideSoftInputFromWindow(
                    v.windowToken,
                    0
                )
            }
        }
    }

    fun showK(c: Context) {
        //获得输入法管理器对象
        val imm = c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm != null) {
            // toggleSoftInput flips the current state, so calling this while the keyboard is up
            // hides it.
            imm.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    fun showK(c: Context, view: EditText) {
        //获得输入法管理器对象
        val imm = c.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm != null) {
            // The keyboard appears only if the input method accepts this view, which normally
            // requires the view to have focus.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // ALWAYS_VISIBLE asks the window to show the keyboard whenever it gains focus, which
        // complements the focus request above.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Returns true only for an EditText touched outside its bounds; any other view, or null,
        // gives false.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // Bounds are window coordinates and the comparisons are strict, so a touch on an edge
            // counts as outside. Example: an EditText at (100, 200) sized 300 by 50 keeps a touch
            // at (150, 220) but not one at (100, 220).
            return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                false
            } else {
                true
            }
        }
        return false
    }

    //判断是否在view区域
    fun isTouchPointInView(
        view: View,
        x: Int,
        y: Int
    ): Boolean {
        val location = IntArray(2)
        // Uses screen coordinates and measured size, so x and y must be raw screen values, and the
        // ranges are inclusive. Example: a view at (10, 20) measuring 100 by 40 contains (110,
        // 60).
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return if (y in top..bottom && x in left..right) {
            true
        } else false
    }

    /** Hides the soft keyboard shown for the given view's window. */
    fun hideK(view: View) {
        closeKeyboard(view)
    }

    fun closeKeyboard(view: View?) {
        //隐藏软键盘
        val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 获取ViewGroup上接触x,y坐标的view
     *
     * @param viewGroup       ViewGroup
     * @param x               x坐标
     * @param y               y坐标
     * @return 处于坐标位置的view
     */
    fun getViewAtViewGroup(
        viewGroup: ViewGroup,
        x: Int,
        y: Int
    ): View? {
        return findViewByXY(viewGroup, x, y)
    }

    private fun findViewByXY(
        view: View,
        x: Int,
        y: Int
    ): View? {
        var targetView: View? = null
        if (view is ViewGroup) {
            val count = view.getChildCount()

            // Children are searched in index order and the first hit wins, so overlapping children
            // resolve to the lower index.
            for (i in 0 until count) {
                targetView = findViewByXY(view.getChildAt(i), x, y)
                if (targetView != null) {
                    break
                }
            }
        } else {
            // A ViewGroup itself is never returned; only leaves reach getTouchTarget.
            targetView = getTouchTarget(view, x, y)
        }
        return targetView
    }

    private fun getTouchTarget(
        view: View,
        x: Int,
        y: Int
    ): View? {
        var targetView: View? = null
        // A leaf's touchables list is empty unless the leaf can take touches itself, so a
        // non-touchable leaf yields null.
        val touchables = view.touchables
        for (child in touchables) {
            if (KeyboardUtil.isTouchPointInView(child, x, y)) {
                targetView = child
                break
            }
        }
        return targetView
    }

}
