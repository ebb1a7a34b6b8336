/*
 * Turns the version-check JSON into an XUpdate UpdateEntity through Gson and VersionResponse's
 * data. The parser declares itself synchronous, and the callback form only wraps the direct parse.
 */
package com.quavaren.ajzxdoc.utils.upgrade

import com.google.gson.Gson
import com.quavaren.ajzxdoc.ktbean.VersionResponse
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser

class UpGradeParser : IUpdateParser {

    override fun isAsyncParser(): Boolean {
        return false
    }

    override fun parseJson(json: String?): UpdateEntity? {
        // Null JSON or a response without data yields null, so no entity is built.
        var data = json?.let { Gson().fromJson(json,VersionResponse::class.java)?.data }
        if (data==null){
            return null
        }else{
           // hasUpdate is true only when versionCode is above 258. A missing code counts as 0, so
           // 259 gives an update, while 258 or null gives none.
           return UpdateEntity()
                   .setVersionCode(data.versionCode?:0)
                   .setHasUpdate(data.versionCode?:0>258)
                   .setDownloadUrl(data.packageUrl)
                   .setVersionName(data.versionNumber)
                   .setForce(data.updateFlag)
                   .setUpdateContent(data.content)
        }
    }

    override fun parseJson(json: String?, callback: IUpdateParseCallback?) {
        callback?.onParseResult(parseJson(json))
    }
}
