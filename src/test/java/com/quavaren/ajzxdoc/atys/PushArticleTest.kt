/*
 * Checks the article picker that PushArticalAty opens with the profile-articles folder. The
 * article groups become outer tabs, each tab's first inner PushArticalChildFgm lists that group's
 * articles, and sending posts the picked article on EventBus. A Chat subscriber is registered
 * before each test and unregistered after it; it collects every PushArticleEvent, so a test can
 * assert that exactly one was posted. Lists are reached through the fragments' own views, so the
 * helpers first wait for the fragments and their rows to exist.
 */
package com.quavaren.ajzxdoc.atys

import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.event.PushArticleEvent
import com.quavaren.ajzxdoc.fragments.PushArticalChildFgm
import com.quavaren.ajzxdoc.fragments.PushArticalFgm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Push articles: groups become tabs, each tab lists its articles, one article goes back to the chat. */
@RunWith(RobolectricTestRunner::class)
class PushArticleTest {
    @get:Rule val ends = AppRun.Ends()
    class Chat {
        val events = ArrayList<PushArticleEvent>()
        @Subscribe
        fun on(event: PushArticleEvent) {
            events.add(event)
        }
    }

    private val chat = Chat()

    @Before
    fun listen() = EventBus.getDefault().register(chat)

    @After
    fun stop() = EventBus.getDefault().unregister(chat)

    /**
     * Waits for two outer fragments, one per group: "全部" and "饮食".
     */
    private fun open(): PushArticalAty {
        AppRun.start("profile-articles")
        val aty = Robolectric.buildActivity(PushArticalAty::class.java).setup().get()
        assertTrue(AppRun.settle { aty.fgms.size == 2 })
        return aty
    }

    /** The article list of the first inner tab of the given outer tab, once its rows are laid out. */
    private fun list(aty: PushArticalAty, tab: Int): RecyclerView {
        fun find() = ((aty.fgms[tab] as PushArticalFgm).fgms.getOrNull(0) as? PushArticalChildFgm)
            ?.view?.findViewById<RecyclerView>(R.id.listView)
        assertTrue(AppRun.settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find()?.findViewHolderForAdapterPosition(1) != null
        })
        return find()!!
    }

    /**
     * Fails with a null pointer if the position is not laid out.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

    @Test
    fun pickAnArticleAndSendIt() {
        val aty = open()
        assertEquals(listOf("全部", "饮食"), aty.datass.map { it.articleGroupName })
        val list = list(aty, 0)
        // The "all" tab has no group id: its articles are asked for with an empty one.
        assertTrue(AppRun.backend.requests().any { it.path.endsWith("article/simple/list") && it.query == "shopArticleGroupId=" })
        assertEquals("控糖饮食", row(list, 0).findViewById<TextView>(R.id.itemTitle).text.toString())
        assertEquals("总价： ￥99.00", row(list, 0).findViewById<TextView>(R.id.itemPrice).text.toString())

        // Tapping the row body opens the article in WebAty; only the tagSelect image marks it for
        // sending.
        row(list, 0).performClick()
        val web = shadowOf(aty).nextStartedActivity
        assertEquals(WebAty::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("mp-doctor/article/goodArticle?shopArticleId=a1"))
        assertEquals("文章详情", web.getStringExtra("title"))

        // With a1 marked, send posts one event holding a1 and closes the screen.
        row(list, 0).findViewById<ImageView>(R.id.tagSelect).performClick()
        aty.findViewById<TextView>(R.id.btSend).performClick()
        assertEquals(listOf("a1"), chat.events.single().articles!!.map { it.shopArticleId })
        assertTrue(aty.isFinishing)
    }

    @Test
    fun oneArticleAcrossAllTabsAndNoneIsRefused() {
        val aty = open()
        // With nothing picked, send shows a toast, posts nothing and keeps the screen open.
        aty.findViewById<TextView>(R.id.btSend).performClick()
        assertEquals("请选择您要发送的文章", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastContent).text.toString())
        assertTrue(chat.events.isEmpty())
        assertFalse(aty.isFinishing)

        row(list(aty, 0), 0).findViewById<ImageView>(R.id.tagSelect).performClick()
        // Turning to page 1 makes the second tab load its group, g1; its row 1 is a2.
        aty.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        val second = list(aty, 1)
        assertTrue(AppRun.backend.requests().any { it.path.endsWith("article/simple/list") && it.query == "shopArticleGroupId=g1" })
        row(second, 1).findViewById<ImageView>(R.id.tagSelect).performClick()
        aty.findViewById<TextView>(R.id.btSend).performClick()
        // Picking in the second tab cleared the pick in the first.
        assertEquals(listOf("a2"), chat.events.single().articles!!.map { it.shopArticleId })
    }
}
