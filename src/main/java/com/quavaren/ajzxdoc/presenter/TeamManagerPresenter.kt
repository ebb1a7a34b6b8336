/*
 * Fetches team information through TeamManagerModule and passes the resulting TeamInfoBean to the
 * view; the presenter serves as its own TeamManagerView through createView.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.quavaren.ajzxdoc.iview.TeamManagerView
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.quavaren.ajzxdoc.module.TeamManagerModule

class TeamManagerPresenter : BasePresenter<TeamManagerModule, TeamManagerView>(), TeamManagerView {

    fun getData(c: Context) {
        module.getData(c)
    }

    override fun createView() = this

    override fun setData(data: TeamInfoBean) {
        view?.setData(data)
    }
}
