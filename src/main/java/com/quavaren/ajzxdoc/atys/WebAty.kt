/*
 * Displays either a remote page from the "url" extra or an inline HTML string from the "html"
 * extra, under the "title" extra. logicStart configures the WebView and exposes a WebInterface to
 * page scripts as jsSubject. It also installs two clients: one hides the loading indicator when a
 * page finishes, and one answers file inputs on the page. A file request passes a permission check
 * and then reaches extracted, which keeps the callback in webCallBack. choosePhoto then hands the
 * picked image back through that callback. A denied permission or a non-image request answers with
 * null.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.WebInterface
import com.quavaren.ajzxdoc.customview.glide.GlideEngin
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.iview.NoFuctionView
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.presenter.NoFuctionPresenter
import com.quavaren.ajzxdoc.utils.RxpermissionUtil

class WebAty : BaseAty<NoFuctionView, NoFuctionPresenter>(), NoFuctionView {

    private var title: String? = null
    private var url: String? = null
    /**
     * Callback from the latest file request. choosePhoto's album result goes to whatever this
     * field holds when the result arrives.
     */
    private var webCallBack: ValueCallback<Array<Uri>>? = null
    private var isFirst = true
    private var htmlWord = ""
    override fun getLayout(): Int = R.layout.aty_web

    override fun initView() {
        url = intent.getStringExtra("url")
        // A missing title shows as empty text.
        title = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.tvTitle).text = title
        logIt(url.toString())
    }

    override fun logicStart() {
        findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true //允许使用js
        findViewById<WebView>(R.id.webView).settings.allowFileAccess = false//不允许访问文件
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.allowFileAccessFromFileURLs = false//设不允许通过file url加载的Javascript读取其他的本地文件
        findViewById<WebView>(R.id.webView).settings.savePassword = false //不保存密码

        findViewById<WebView>(R.id.webView).addJavascriptInterface(WebInterface(this), "jsSubject")
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Runs for every finished page, including inline HTML, where no loading indicator
                // was shown.
                hideLoading()
            }
        }
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                // Both camera and storage read access are checked, because the album is created
                // with its camera option on.
                if (RxpermissionUtil.checkPer(Manifest.permission.CAMERA) && RxpermissionUtil.checkPer(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    //有权限
                    extracted(filePathCallback, fileChooserParams)
                } else {
                    //没权限
                    CommenDialogBuidler(this@WebAty).setTitle("为了打开图片选择/拍照，我们将申请对应权限").setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            //权限申请
                            RxpermissionUtil.requestPer(
                                arrayOf(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                                )
                            )?.subscribe { bool ->
                                if (bool) {
                                    // Reached only after the user confirms the dialog and grants
                                    // both permissions. A refusal answers the page with null, so
                                    // its file input is released.
                                    extracted(filePathCallback, fileChooserParams)
                                } else {
                                    filePathCallback?.onReceiveValue(null)
                                }
                            }
                        }
                    }).get()?.showit()
                }

                // Returning true tells WebView that this client will deliver the result through
                // filePathCallback, so each branch above has to call it.
                return true
            }
        }
        logs(url.toString(), "网页")
        // With no url, the inline HTML is loaded with a null base URL. A missing html extra gives
        // an empty page.
        if (url.isNullOrEmpty()) {
            findViewById<WebView>(R.id.webView)?.let {
                val html = intent.getStringExtra("html")
                it.loadDataWithBaseURL(null, html ?: "", "text/html", "utf-8", null)
            }
        } else {
            // url was checked as non-empty just above, so the non-null assertion holds here.
            findViewById<WebView>(R.id.webView).loadUrl(url!!)
            showLoading()
        }
    }

    private fun extracted(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
        this.webCallBack = filePathCallback
        val types = fileChooserParams?.acceptTypes
        if (types != null) {
            if (types.contains("image/*")) {
                //选择图片
                choosePhoto()
            } else {
                filePathCallback?.onReceiveValue(null)
            }
        } else {
            filePathCallback?.onReceiveValue(null)
        }
    }

    private fun choosePhoto() {
        // A count of 1 limits the picker to one photo. The authority string must match a
        // FileProvider declared for the camera's output files.
        EasyPhotos.createAlbum(this, true, GlideEngin.ins!!).setCount(1)
            .setFileProviderAuthority("com.quavaren.ajzx.CameraFileProvider")
            .start(object : SelectCallback() {
                override fun onResult(photos: ArrayList<Photo>?, isOriginal: Boolean) {
                    val uris = ArrayList<Uri>()
                    photos?.let {
                        for (item in it) {
                            uris.add(item.uri)
                        }
                    }

                    // If photos is null, the loop is skipped and an empty array is delivered.
                    webCallBack?.onReceiveValue(uris.toTypedArray())
                }
            })
    }

    override fun setListener() {

    }

    override fun bindView(): NoFuctionView = this
}
