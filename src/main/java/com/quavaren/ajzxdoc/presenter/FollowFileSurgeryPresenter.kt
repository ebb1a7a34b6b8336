/*
 * Feeds a follow-up summary screen: each getX method passes the context, plus any id or type, to
 * the module, and each matching setX override relays the resulting bean to the view, skipped while
 * getView() is null. It extends the aliased com.example.mymvp.mvp BasePresenter and wires itself
 * in through createModule, so the module's view is this presenter. The presenter holds no fields,
 * so the fetch and callback pairs share no state apart from the module.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

import com.example.mymvp.mvp.BasePresenter as MvpBasePresenter
import com.quavaren.ajzx.javabean.LastBoneBean
import com.quavaren.ajzx.javabean.LastColorBean
import com.quavaren.ajzx.javabean.LastGeneBean
import com.quavaren.ajzx.javabean.LastI131Bean
import com.quavaren.ajzx.javabean.LastJgOrShBean
import com.quavaren.ajzx.javabean.LastTakeBean
import com.quavaren.ajzx.javabean.LastTnmBean
import com.quavaren.ajzxdoc.iview.FollowFileSurgeryView
import com.quavaren.ajzxdoc.ktbean.SummaryBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryLastSurgeryBean
import com.quavaren.ajzxdoc.module.FollowFileSurgeryModule

class FollowFileSurgeryPresenter :MvpBasePresenter<FollowFileSurgeryModule,FollowFileSurgeryView>(),FollowFileSurgeryView{

    fun getBaseInfo(c: Context) = getModule().getBaseInfo(c)

    override fun setBaseInfo(summaryBaseInfoBean: SummaryBaseInfoBean) {
        getView()?.setBaseInfo(summaryBaseInfoBean)
    }

    fun getLastSg(c: Context) = getModule().getLastSg(c)

    override fun setSurgery(lastSurgeryBean: SummaryLastSurgeryBean) {
        getView()?.setSurgery(lastSurgeryBean)
    }

    fun getGeneInfo(c: Context) = getModule().getGeneInfo(c)

    /**
     * setFirstGene carries no bean, unlike setGene, so the view learns only that this case
     * occurred and must decide what to show.
     */
    override fun setFirstGene() {
        getView()?.setFirstGene()
    }

    override fun setGene(lastGeneBean: LastGeneBean) {
        getView()?.setGene(lastGeneBean)
    }

    fun getTnmInfo(c: Context) = getModule().getTnmInfo(c)

    override fun setTnm(lastTnmBean: LastTnmBean) {
        getView()?.setTnm(lastTnmBean)
    }

    /**
     * type is an Int passed through untouched; there is one setJgOrSh callback for every type
     * value, so the view must track which type it asked for.
     */
    fun getJgOrSh(c: Context,type:Int) = getModule().getJgOrSh(c,type)

    override fun setJgOrSh(lastJgOrShBean: LastJgOrShBean) {
        getView()?.setJgOrSh(lastJgOrShBean)
    }

    fun getLastColor(c: Context) = getModule().getLastColor(c)

    override fun setColor(lastColorBean: LastColorBean) {
        getView()?.setColor(lastColorBean)
    }

    fun getLastBone(c: Context) = getModule().getLastBone(c)

    override fun setBone(lastBoneBean: LastBoneBean) {
        getView()?.setBone(lastBoneBean)
    }

    fun getLastI131(c: Context) = getModule().getLastI131(c)

    override fun setI131(lastI131Bean: LastI131Bean) {
        getView()?.setI131(lastI131Bean)
    }

    fun getLastTake(c: Context) = getModule().getLastTake(c)

    override fun setTake(lastTakeBean: LastTakeBean) {
        getView()?.setTake(lastTakeBean)
    }

    /**
     * module is assigned first so that getModule() returns the new instance when its view is set
     * to this presenter.
     */
    override fun createModule() {
        module= FollowFileSurgeryModule()
        getModule().view = this
    }
    /**
     * planid defaults to null but comes before c, so a caller omitting planid must pass c by name,
     * e.g. getSettings(pid, c = ctx).
     */
    fun getSettings(pid: String, planid: String? = null, c: Context
    ) =  getModule().getSettings(pid,planid, c)

    override fun setSettings(settings: SummaryInfoBean) {
        getView()?.setSettings(settings)
    }

    /**
     * upSucess and upOver carry no data and only notify the view.
     */
    override fun upSucess() {
        getView()?.upSucess()
    }

    override fun upOver() {
        getView()?.upOver()
    }
}
