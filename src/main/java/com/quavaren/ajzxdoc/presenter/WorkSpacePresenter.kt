/*
 * Loads workroom data and marks or clears to-do items through the module. The presenter's own view
 * overrides relay the data, the clear success and the response codes back to the attached view.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.WorkSpaceView
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean
import com.quavaren.ajzxdoc.module.WorkSpaceModule

class WorkSpacePresenter: BasePresenter<WorkSpaceModule, WorkSpaceView>(),WorkSpaceView {
    fun getData(c:Context){
        module.getRoomInfo(c)
    }
    /**
     * Unlike the other requests, readTodo passes no Context to the module.
     */
    fun readTodo(id:String){
        module.readTodo(id)
    }
    fun clear(c:Context){
        module.clearTodo(c)
    }
    override fun createView(): WorkSpaceView {
        return this
    }

    override fun setData(workRoomBean: WorkRoomBean) {
        view?.setData(workRoomBean)
    }

    override fun clearSucess() {
        view?.clearSucess()
    }

    override fun setResp(code: Int) {
        view?.setResp(code)
    }
}
