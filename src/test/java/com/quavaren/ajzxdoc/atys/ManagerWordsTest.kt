/*
 * Checks the common phrase screens under Robolectric with the "profile-words" scenario.
 * ManagerWordsAty lists the phrases below a header row, which is why row() adds one to the index.
 * btRight switches into a sort mode where drag handles show, edit buttons hide and long presses do
 * nothing, and pressing it again saves the order. Edits and additions go through FillAty, and the
 * list is loaded again after an edit. Requests are checked by method and body through
 * AppRun.backend.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ScreenUi
import com.quavaren.ajzxdoc.adapter.RegularWordsListAdp
import com.quavaren.ajzxdoc.dialog.CommonDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Common phrases: listed, sorted by dragging, edited and added in FillAty, deleted by a long press. */
@RunWith(RobolectricTestRunner::class)
class ManagerWordsTest {
    @get:Rule val ends = AppRun.Ends()
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * Returns null when there is no toast or the toast has no custom view.
     */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toastContent)?.text?.toString()

    /**
     * The phrase texts in adapter order, which the drag test uses to see the new order.
     */
    private fun words(aty: ManagerWordsAty) = (list(aty).adapter as RegularWordsListAdp).data.map { it.messageTemplate }

    private fun list(aty: ManagerWordsAty) = aty.findViewById<RecyclerView>(R.id.listView)

    /** Row i of the phrases (the hint header is row 0 of the list). */
    private fun row(aty: ManagerWordsAty, i: Int) = list(aty).findViewHolderForAdapterPosition(i + 1)!!

    private fun open(): ManagerWordsAty {
        AppRun.start("profile-words")
        val aty = Robolectric.buildActivity(ManagerWordsAty::class.java).setup().get()
        // Position 2 is the second phrase (header plus two), so both phrases are laid out when
        // this returns.
        assertTrue(AppRun.settle { frames(); list(aty).findViewHolderForAdapterPosition(2) != null })
        return aty
    }

    @Test
    fun sortByDraggingAndSave() {
        val aty = open()
        assertEquals(listOf("您好", "请按时服药"), words(aty))
        val right = aty.findViewById<TextView>(R.id.btRight)
        right.performClick()
        frames()
        // In sort mode the same button reads "保存" and saves on the next press.
        assertEquals("保存", right.text.toString())
        assertEquals(View.VISIBLE, row(aty, 0).itemView.findViewById<View>(R.id.btDrag).visibility)
        assertEquals(View.GONE, row(aty, 0).itemView.findViewById<View>(R.id.btEdit).visibility)

        (list(aty).adapter as RegularWordsListAdp).draggableModule.onItemDragMoving(row(aty, 0), row(aty, 1))
        assertEquals(listOf("请按时服药", "您好"), words(aty))
        right.performClick()
        // Saving returns the button to "排序".
        assertTrue(AppRun.settle { right.text.toString() == "排序" })
        // The move request's body is a JSON array of ids in the new order.
        assertEquals("[\"w2\",\"w1\"]", AppRun.backend.last("template/move").body)
        assertEquals("排序成功", toast())
    }

    @Test
    fun editInFillAndTheListReloads() {
        val aty = open()
        row(aty, 0).itemView.findViewById<TextView>(R.id.btEdit).performClick()
        val edit = shadowOf(aty).nextStartedActivity
        assertEquals(FillAty::class.java.name, edit.component?.className)
        // Editing opens FillAty with "type" 4 and the phrase's id; adding uses type 3 with no id.
        assertEquals(4, edit.getIntExtra("type", 0))
        assertEquals("w1", edit.getStringExtra("id"))

        val fill = Robolectric.buildActivity(FillAty::class.java, edit).setup().get()
        assertEquals("编辑常用语", fill.findViewById<TextView>(R.id.tvTitle).text.toString())
        val content = fill.findViewById<EditText>(R.id.etContent)
        assertEquals("您好", content.text.toString())
        content.setText("您好，请稍等")
        fill.findViewById<TextView>(R.id.btRight).performClick()
        assertTrue(AppRun.settle { fill.isFinishing })
        // The modify body pairs the id with the new text.
        assertEquals("{\"messageTemplateId\":\"w1\",\"messageTemplate\":\"您好，请稍等\"}", AppRun.backend.last("template/modify").body)
        // The phrase screen hears of the change and loads its list again (a list request after the change).
        assertTrue(AppRun.settle {
            // dropWhile removes every request before the modify, so only a list load made after it
            // counts: [list, modify, list] keeps [modify, list] and passes.
            AppRun.backend.requests().map { it.path }.dropWhile { !it.endsWith("template/modify") }.any { it.endsWith("template/list") }
        })
    }

    @Test
    fun longPressDeletesOutsideSortMode() {
        val aty = open()
        // The long press goes to the row's bg view.
        row(aty, 0).itemView.findViewById<View>(R.id.bg).performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("确定删除本条常用语?", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        dialog.findViewById<TextView>(R.id.btCommit).performClick()
        assertTrue(AppRun.settle { words(aty) == listOf("请按时服药") })
        val delete = AppRun.backend.last("template/delete")
        // Deleting uses the DELETE method.
        assertEquals("DELETE", delete.method)
        // A DELETE carries its params as a form body.
        assertEquals("messageTemplateIds=w1", delete.body)
        assertEquals("删除成功", toast())

        aty.findViewById<TextView>(R.id.btRight).performClick()
        frames()
        row(aty, 0).itemView.findViewById<View>(R.id.bg).performLongClick()
        // In sort mode the long press shows no delete dialog.
        assertTrue(ScreenUi.shownDialogs().none { it is CommonDialog })
    }

    @Test
    fun addAPhraseNeedsText() {
        AppRun.start("profile-words")
        val fill = Robolectric.buildActivity(FillAty::class.java, Intent().putExtra("type", 3)).setup().get()
        assertEquals("添加常用语", fill.findViewById<TextView>(R.id.tvTitle).text.toString())
        fill.findViewById<TextView>(R.id.btRight).performClick()
        // Empty text is refused with a toast.
        assertEquals("不能为空", toast())
        AppRun.settle(300)
        // Even after waiting, no insert request was made.
        assertNull(AppRun.backend.last("template/insert"))

        val content = fill.findViewById<EditText>(R.id.etContent)
        content.setText("x".repeat(120))
        // A phrase holds at most 100 characters.
        assertEquals(100, content.text.length)
        // The counter shows the current length over the 100 limit.
        assertEquals("100/100", fill.findViewById<TextView>(R.id.tvNum).text.toString())
        content.setText("复诊请带病历")
        fill.findViewById<TextView>(R.id.btRight).performClick()
        assertTrue(AppRun.settle { fill.isFinishing })
        // The insert body carries only the text, without an id.
        assertEquals("{\"messageTemplate\":\"复诊请带病历\"}", AppRun.backend.last("template/insert").body)
    }
}
