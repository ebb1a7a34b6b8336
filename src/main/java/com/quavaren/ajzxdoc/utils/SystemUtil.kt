/*
 * Small system helpers: dimming the window, reading a raw resource as text, a short vibration,
 * copying to the clipboard, a notification channel check and a check for an installed package.
 */
package com.quavaren.ajzxdoc.utils

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Vibrator
import com.quavaren.ajzxdoc.DocApplication

object SystemUtil {
    /** Dims (alpha below 1) or restores the window behind a popup. */
    fun changeWindowAlpha(aty: Activity, alpha: Float) {
        val params = aty.window.attributes
        params.alpha = alpha
        // The attributes must be set back on the window for the new alpha to take effect.
        aty.window.attributes = params
    }

    fun jsonFileToStr(c: Context, rawId: Int): String =
        c.resources.openRawResource(rawId).bufferedReader().use { it.readText() }

    /**
     * Vibrates for 50 ms. The cast is nullable, so when there is no vibrator service, nothing
     * happens.
     */
    @Suppress("DEPRECATION")
    fun vibe(c: Context) {
        (c.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(50)
    }

    fun copy(c: Context, text: String) {
        (c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("text", text))
    }

    /** False when one of the app's notification channels is switched off. */
    fun checkNotificationChannelEnable(): Boolean {
        // Channels exist only from Android O, so older versions always count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val manager = DocApplication.mApp.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return manager.notificationChannels.none { it.importance == NotificationManager.IMPORTANCE_NONE }
    }

    fun isWeixinAvilible(c: Context): Boolean = try {
        // getPackageInfo throws when the package is not installed, and the catch turns that into
        // false.
        c.packageManager.getPackageInfo("com.tencent.mm", 0) != null
    } catch (e: Exception) {
        false
    }
}
