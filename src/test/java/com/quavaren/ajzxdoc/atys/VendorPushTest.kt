/*
 * A push payload is fed into MipushTestActivity's onMessage. The test checks that HomeAty is
 * started after a delay of about two seconds, with the jump type and key taken from the payload's
 * extra object. HomeAty is then built from that intent, and it must start the chat screen for the
 * key.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Looper
import com.quavaren.ajzxdoc.AppRun
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A vendor-channel push tapped: its extras reach HomeAty after 2 s, and HomeAty opens the screen the jump type names. */
@RunWith(RobolectricTestRunner::class)
class VendorPushTest {
    @get:Rule val ends = AppRun.Ends()
    @Test
    fun pushOpensHomeThenItsScreen() {
        AppRun.start("push")
        // The push screen is set up first, because onMessage is called on this live activity.
        val push = Robolectric.buildActivity(MipushTestActivity::class.java).setup().get()
        push.onMessage(Intent().putExtra("body",
            """{"msg_id":"m1","display_type":"notification","body":{"title":"新消息","text":"患者发来消息","ticker":"","after_open":"go_app"},
               "extra":{"jumpType":1,"FOREIGN_KEY":"c9","date":"2026-12-01"}}"""))
        // Letting 2.1 s of main-looper time pass covers the 2 s delay before HomeAty is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val home = shadowOf(push).nextStartedActivity
        assertEquals(HomeAty::class.java.name, home.component?.className)
        assertEquals(1, home.getIntExtra("jumpType", -1))
        // The payload's FOREIGN_KEY reaches HomeAty under the extra name "key".
        assertEquals("c9", home.getStringExtra("key"))

        val homeAty = Robolectric.buildActivity(HomeAty::class.java, home).setup().get()
        // HomeAty acts on the jump type during setup, so the chat start is already recorded when
        // setup returns.
        val chat = shadowOf(homeAty).nextStartedActivity
        assertEquals(OnlineChatAty::class.java.name, chat.component?.className)
        // Jump type 1 opens OnlineChatAty, and the key becomes its consultId.
        assertEquals("c9", chat.getStringExtra("consultId"))
    }
}
