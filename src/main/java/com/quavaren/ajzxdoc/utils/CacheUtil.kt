/*
 * Totals and clears the internal and external cache folders; a missing external cache counts as
 * zero bytes.
 */
package com.quavaren.ajzxdoc.utils

import android.content.Context
import java.io.File

/** The app's cache folders: their size for display, and clearing them. */
object CacheUtil {
    fun getTotalCacheSize(c: Context): String {
        val size = folderSize(c.cacheDir) + (c.externalCacheDir?.let { folderSize(it) } ?: 0L)
        return when {
            size < 1024 -> "${size}B"
            // Units step at 1024: 1536 bytes gives "1.50KB", and 1023 gives "1023B".
            size < 1024 * 1024 -> String.format("%.2fKB", size / 1024.0)
            else -> String.format("%.2fMB", size / 1024.0 / 1024.0)
        }
    }

    fun clearAllCache(c: Context) {
        // Only the contents are deleted; the cache folders themselves remain.
        c.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        c.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun folderSize(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
