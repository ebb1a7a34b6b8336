/*
 * Reads an OkGo response body as a String and closes the response, while passing upload progress
 * to an optional listener as a whole percent.
 */
package com.quavaren.ajzxdoc.http

import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Progress

import okhttp3.Response

abstract class MyStringCallBack : AbsCallback<String>() {

    private var convert: StringConvert? = StringConvert()

    override fun convertResponse(response: Response?): String {
        var s = convert!!.convertResponse(response)
        response!!.close()
        return s
    }

    interface OnProgressCallBack {
        fun onProgress(pro: Int)
    }

    var callBack:OnProgressCallBack? = null

    override fun uploadProgress(progress: Progress?) {
        super.uploadProgress(progress)
        // The fraction runs from 0 to 1, so 0.456 reports 45, and a null progress reports 0.
        callBack?.onProgress(((progress?.fraction ?: 0F) * 100).toInt())
    }


}
