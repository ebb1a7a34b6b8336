package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.WorkSpaceView
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean

class WorkSpaceModule : BaseModule<WorkSpaceView>() {
    fun readTodo(id: String) {
        // Errors only print a stack trace, and success does nothing at all, so the view never
        // learns the result.
        Api.readTodo(id)?.subscribe({ }, { it.printStackTrace() })
    }

    fun getRoomInfo(c: Context) {
        Api.workRoomInfo()?.subscribe(object : CustomAction<WorkRoomBean>(c) {
            override fun httpSuccess(t: WorkRoomBean?) {
                // A null body skips setData, but the view still gets status 200, so it must cope
                // with getting a status and no data.
                t?.let { view?.setData(it) }
                view?.setResp(200)
            }

            override fun httpErro(code: Int, message: String, data: WorkRoomBean?): Boolean {
                // The server's code goes straight to setResp, so the view tells success from
                // failure by comparing it with 200.
                view?.setResp(code)
                return false
            }
        })
    }

    fun clearTodo(c: Context) {
        // Only success is handled here; the view hears nothing on failure.
        Api.clearTodo()?.subscribe(object : CustomAction<Any>(c, true) {
            override fun httpSuccess(t: Any?) {
                view?.clearSucess()
            }
        })
    }
}
