/*
 * Opens this app's page in the system settings.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object PhoneUtil {
    /** Opens the system settings page of this app. */
    fun toSettingPage(c: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", c.packageName, null))
        // Needed because c may not be an Activity, for example the application context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        c.startActivity(intent)
    }
}
