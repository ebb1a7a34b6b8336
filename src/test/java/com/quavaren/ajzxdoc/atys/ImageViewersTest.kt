/*
 * Checks the three image viewers under Robolectric with the "profile-articles" scenario.
 * PhotoViewAty shows one image from the backend: a long press saves it into the app's pictures
 * folder and a tap finishes the screen. PhotoViewMultiAty opens at the index given in "cp" and
 * shows the position as "n/total". ChatPhotoViewAty pages over the shared ChatPhotoViewAty.imgs
 * list and reacts to RefreshChatImgEvent by moving back a page, or by finishing once the list is
 * empty.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.bm.library.PhotoView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.RefreshChatImgEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Image viewers: one photo (saved by a long press), a paged list, and the chat's images. */
@RunWith(RobolectricTestRunner::class)
class ImageViewersTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Advances the main looper's clock by 50 ms, so layout and other short delayed tasks run.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    @Test
    fun onePhotoSavedByALongPress() {
        AppRun.start("profile-articles")
        // The image URL is the backend's URL plus "p.png", so the download is served by
        // AppRun.backend.
        val aty = Robolectric.buildActivity(PhotoViewAty::class.java, Intent().putExtra("imgUrl", AppRun.backend.url() + "p.png")).setup().get()
        val photo = aty.findViewById<PhotoView>(R.id.photo)
        // getExternalFilesDir may return null, so `!!` fails the test if no pictures folder
        // exists.
        val pictures = aty.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // The long press starts the save.
        photo.performLongClick()
        assertTrue(AppRun.settle { ShadowToast.getLatestToast() != null })
        // The toast uses a custom view, so its text is read from toastContent rather than from the
        // toast's own text.
        assertEquals("已保存到相册", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastContent).text.toString())
        // single() fails on zero files or on more than one, so the long press must write exactly
        // one file whose name ends with "ltgx.png".
        assertTrue(pictures.listFiles()!!.single().name.endsWith("ltgx.png"))
        assertFalse(aty.isFinishing)
        photo.performClick()
        // A plain tap finishes the viewer, while the long press above did not.
        assertTrue(aty.isFinishing)
    }

    @Test
    fun pagedPhotosCountTheirPlace() {
        AppRun.start("profile-articles")
        // "cp" is a zero-based index, so 1 opens the second of three.
        val intent = Intent().putExtra("imgs", arrayListOf("u1", "u2", "u3")).putExtra("cp", 1)
        val aty = Robolectric.buildActivity(PhotoViewMultiAty::class.java, intent).setup().get()
        val pager = aty.findViewById<ViewPager>(R.id.viewPager)
        val place = aty.findViewById<TextView>(R.id.pro)
        // The label is the index plus one over the list size: 1 becomes "2/3".
        assertEquals(1 to "2/3", pager.currentItem to place.text.toString())
        pager.currentItem = 2
        frames()
        // Moving to index 2 updates the label to "3/3" once frames have run.
        assertEquals("3/3", place.text.toString())
        pager.getChildAt(0).findViewById<PhotoView>(R.id.photo).performClick()
        // Tapping the photo on any page finishes the viewer.
        assertTrue(aty.isFinishing)
    }

    @Test
    fun chatImagesFollowTheChat() {
        AppRun.start("profile-articles")
        // imgs is reached through the class, so its contents outlive a single activity; clearing
        // it first keeps earlier entries out.
        ChatPhotoViewAty.imgs.clear()
        ChatPhotoViewAty.imgs.addAll(listOf("c1", "c2", "c3"))
        val aty = Robolectric.buildActivity(ChatPhotoViewAty::class.java, Intent().putExtra("cImage", "c3")).setup().get()
        val pager = aty.findViewById<ViewPager2>(R.id.viewPager)
        // The viewer opens on the position of "cImage" in imgs: "c3" is at index 2.
        assertEquals(2, pager.currentItem)

        // A recalled image leaves the list: the viewer stays on the nearest page left.
        ChatPhotoViewAty.imgs.remove("c3")
        EventBus.getDefault().post(RefreshChatImgEvent())
        // With "c3" gone only two images remain, so the pager moves to index 1.
        assertEquals(1, pager.currentItem)
        frames()
        // ViewPager2's first child is its internal RecyclerView. The view holder exists only after
        // layout, which is why frames() runs first.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(page is PhotoView)

        ChatPhotoViewAty.imgs.clear()
        EventBus.getDefault().post(RefreshChatImgEvent())
        // An empty list after the event finishes the viewer.
        assertTrue(aty.isFinishing)
    }
}
