package com.quavaren.ajzxdoc

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.quavaren.ajzxdoc.atys.InitAty
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command: Robolectric as the app's host. Serves stubs/backend/data, launches
 * InitAty as the launcher does, agrees to the privacy terms as a user would, and follows each
 * activity the app starts, printing its name and saving a screenshot to target/screens/.
 * (Named outside surefire's default test patterns, so `mvn test` skips it.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppRun.serve(File("stubs/backend/data"))
        val screens = File("target/screens").apply { mkdirs() }
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.quavaren.ajzxdoc", InitAty::class.java.name)
        var n = 0
        while (intent != null && n < 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            AppRun.settle(1000)
            println("started: ${type.name}")
            shot(activity.window.decorView.rootView, File(screens, "${++n}-${type.simpleName}.png"))
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btYes)?.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
            AppRun.settle(1000)
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun shot(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
