package com.quavaren.ajzxdoc

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.atys.HomeAty
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the screen tests share: finding views, picking in a picker, reading requests, toasts and dialogs. */
object ScreenUi {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The text of the last toast (CustomToast's own view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastContent)?.text?.toString()

    fun <T : View> all(root: View, type: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (type.isInstance(root)) found.add(type.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(all(root.getChildAt(i), type))
        return found
    }

    /**
     * Taps a view as a user can: scrolled to where it can be, it must be on the screen with room, and the touch goes
     * to its window at its centre, where whatever is on top takes it.
     */
    fun tap(view: View) {
        val at = reach(view)
        touch(view.rootView, MotionEvent.ACTION_DOWN, at)
        touch(view.rootView, MotionEvent.ACTION_UP, at)
        idle()
    }

    /**
     * Holds the open voice panel's button (voiceButton) for about two seconds and lets go, with touches sent to
     * the activity's window, so that the activity's own dispatchTouchEvent sees them first.
     */
    fun holdVoiceButton(aty: Activity) {
        val button = aty.findViewById<View>(R.id.voiceButton)
        val at = reach(button)
        touch(button.rootView, MotionEvent.ACTION_DOWN, at)
        // The press animation, then the recording starts off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        touch(button.rootView, MotionEvent.ACTION_UP, at)
        idle()
    }

    /** Scrolls a view to where it can be, checks that it is on the screen with room, and gives its centre in its window. */
    private fun reach(view: View): IntArray {
        idle()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        idle()
        val name = if (view.id == View.NO_ID) view.toString() else view.resources.getResourceEntryName(view.id)
        assertTrue("$name has no room", view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect()))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return intArrayOf(at[0] + view.width / 2, at[1] + view.height / 2)
    }

    private fun touch(root: View, action: Int, at: IntArray) {
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0].toFloat(), at[1].toFloat(), 0))
    }

    fun texts(root: View): List<String> = all(root, TextView::class.java).map { it.text.toString() }

    /** The view with this text under root (the last one when several). */
    fun text(root: View, text: String): TextView = all(root, TextView::class.java).last { it.text.toString() == text }

    /** The view of one row of a list (the row itself for NO_ID), after a layout pass. */
    fun <T : View> row(list: RecyclerView, position: Int, id: Int = View.NO_ID): T {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, 1080, list.measuredHeight)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        @Suppress("UNCHECKED_CAST")
        return if (id == View.NO_ID) item as T else item.findViewById(id)
    }

    /** Turns the picker shown over the activity to this index and presses its OK. */
    fun pick(aty: Activity, index: Int) {
        idle()
        val decor = aty.window.decorView
        all(decor, NumberPicker::class.java).last().value = index
        text(decor, "确定").performClick()
        idle()
    }

    /** The JSON body of the last request to a path ending so. */
    fun body(pathEnd: String): JsonObject = JsonParser.parseString(AppRun.backend.last(pathEnd)!!.body).asJsonObject

    /** The bodies of all requests to a path ending so. */
    fun bodies(pathEnd: String): List<String> = AppRun.backend.requests().filter { it.path.endsWith(pathEnd) }.map { it.body }

    fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    /**
     * Puts a home screen at the bottom of ActivityStack, where the app always has one (the screens pop back
     * to it). It is only constructed: HomeAty's signature check, which fails under test, pops the stack.
     */
    fun homeBelow() = ActivityStack.pushIn(Robolectric.buildActivity(HomeAty::class.java).get())
}
