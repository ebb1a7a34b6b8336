/*
 * Connects the XUpdate HTTP proxy to OkGo. Version checks go out as GET requests, and the string
 * body or the exception is handed back to the update callback. Package downloads are written by
 * OkGo's FileCallback into the given directory and file name, and start, progress, success and
 * failure are forwarded to the download callback.
 */
package com.quavaren.ajzxdoc.utils.upgrade

import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import java.io.File

class HttpService : IUpdateHttpService {

    override fun asyncGet(url: String, params: MutableMap<String, Any>, callback: IUpdateHttpService.Callback) {
        val httpParams = HttpParams()
        // Each value is converted with toString before it is added, so the query carries the text
        // form of any object.
        for (key in params.keys) {
            httpParams.put(key, params.getValue(key).toString())
        }
        val request = OkGo.get<String>(url)
                .params(httpParams)

        request.execute(object : StringCallback() {

            override fun onSuccess(response: Response<String>?) {
                // A null response passes null on to the callback rather than failing here.
                val data = response?.body()
                callback.onSuccess(data)
            }

            override fun onError(response: Response<String>?) {
                super.onError(response)
                callback.onError(response?.exception)
            }
        })
    }

    override fun asyncPost(url: String, params: MutableMap<String, Any>, callback: IUpdateHttpService.Callback) {}

    override fun download(url: String, destDir: String, fileName: String, callback: IUpdateHttpService.DownloadCallback) {
        // The tag joins the url with a fixed suffix, which makes this request identifiable through
        // OkGo's tag-based lookup.
        val request = OkGo.get<File>(url).tag(url + "-downLoadApk")

        request.execute(object : FileCallback(destDir, fileName) {
            override fun onSuccess(response: Response<File>) {
                callback.onSuccess(response.body())
            }

            override fun downloadProgress(progress: Progress?) {
                super.downloadProgress(progress)
                // A null progress is reported as fraction 0 and total size 0.
                callback.onProgress(progress?.fraction ?: 0f, progress?.totalSize ?: 0L)
            }

            override fun onError(response: Response<File>?) {
                // The superclass handler runs first, then the response's exception, which may be
                // null, is forwarded.
                super.onError(response)
                callback.onError(response?.exception)
            }

            override fun onStart(request: Request<File, out Request<Any, Request<*, *>>>?) {
                super.onStart(request)
                callback.onStart()
            }
        })
    }

    override fun cancelDownload(url: String) {

    }
}
