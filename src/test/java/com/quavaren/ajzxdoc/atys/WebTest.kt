/*
 * WebAty is tested three ways: with given HTML, with a page address that has a loading dialog and
 * a JavaScript bridge, and with an image chosen for the page. The open helper sets Constant.bucket
 * before it builds the screen, so no bucket fetch can close the loading dialog early. The picking
 * test drives the WebChromeClient's file chooser twice, before and after permissions are granted,
 * and returns a result to the screen to reach the page's callback.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.quavaren.ajzxdoc.AppRun
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.WebInterface
import com.quavaren.ajzxdoc.customview.dialog.LoadingDialog
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.http.url.UrlPaths
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The in-app web page: given HTML, and picking an image for the page. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    @get:Rule val ends = AppRun.Ends()
    /**
     * Constant.bucket must be set before setup, because onResume runs inside setup().
     */
    private fun open(intent: Intent): WebAty {
        AppRun.start("profile-articles")
        // A bucket is known, so BaseAty's onResume fetches none (that fetch's end hides the loading dialog too).
        Constant.bucket = "b"
        return Robolectric.buildActivity(WebAty::class.java, intent).setup().get()
    }

    /**
     * Chooser parameters for a single image pick without capture; only the accept type and the
     * mode carry meaning for these tests.
     */
    private val images = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN
        override fun getAcceptTypes() = arrayOf("image/*")
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent()
    }

    @Test
    fun htmlWithoutAUrl() {
        // With html and no url, the page is loaded from the string itself.
        val aty = open(Intent().putExtra("title", "系统升级").putExtra("html", "<p>今晚升级</p>"))
        // The HTML goes through loadDataWithBaseURL rather than a URL load, so the test reads the
        // shadow's last data call.
        val data = shadowOf(aty.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertEquals("<p>今晚升级</p>", data.data)
        assertEquals("text/html", data.mimeType)
    }

    /** A page from its address: the loading dialog stays until the page has finished; the page's go(6) closes the screen. */
    @Test
    fun pageFromAnAddressAndItsBridge() {
        val url = UrlPaths.articleDetail + "a1"
        val aty = open(Intent().putExtra("url", url))
        val web = aty.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The latest dialog is the loading dialog shown for the page, because open() stopped any
        // other fetch from opening or closing one.
        val loading = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(loading.isShowing)
        // The test calls onPageFinished itself, since Robolectric loads no real page.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        assertFalse(loading.isShowing)
        (shadowOf(web).getJavascriptInterface("jsSubject") as WebInterface).go(6)
        assertTrue(aty.isFinishing)
    }

    @Test
    fun imageChosenForThePageAfterPermission() {
        val aty = open(Intent().putExtra("url", UrlPaths.articleDetail + "a1"))
        val chrome = shadowOf(aty.findViewById<WebView>(R.id.webView)).webChromeClient
        val chosen = ArrayList<Uri>()
        // The callback stands in for the page's file input and collects the URIs handed back.
        val callback = ValueCallback<Array<Uri>> { chosen.addAll(it) }

        // Without camera and storage permission, the chooser first shows an explaining
        // CommonDialog and starts no picker.
        chrome.onShowFileChooser(null, callback, images)
        val ask = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("为了打开图片选择/拍照，我们将申请对应权限", ask.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The dialog is only dismissed here; the permissions are then granted directly on the
        // shadow application.
        ask.dismiss()

        shadowOf(aty.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The same call with permissions granted starts a picker for a result.
        chrome.onShowFileChooser(null, callback, images)
        val pick = shadowOf(aty).nextStartedActivityForResult
        // A 16-byte file is written so that the returned URI points at a real file in the cache
        // directory.
        val file = File(aty.cacheDir, "scan.jpg").apply { writeBytes(ByteArray(16)) }
        shadowOf(aty).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The callback may run after the result has been handled, so the test waits for it.
        assertTrue(AppRun.settle { chosen.isNotEmpty() })
        assertEquals(listOf(Uri.fromFile(file)), chosen)
    }
}
