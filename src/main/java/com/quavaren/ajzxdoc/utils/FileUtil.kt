package com.quavaren.ajzxdoc.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import com.quavaren.ajzxdoc.DocApplication
import java.io.File
import java.io.FileOutputStream

object FileUtil {
    /** What the view shows, drawn into a bitmap of its size. */
    fun getBitmapByCanvas(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Saves the bitmap as a PNG in the app's pictures folder and returns the file. */
    fun saveBitmap(bitmap: Bitmap, name: String): File {
        val dir = DocApplication.mApp.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: DocApplication.mApp.filesDir
        val file = File(dir, name)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
