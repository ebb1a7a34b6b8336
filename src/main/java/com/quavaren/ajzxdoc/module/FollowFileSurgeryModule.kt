/*
 * Issues summary requests through Apis and hands each response body to FollowFileSurgeryView
 * through a matching setter. It extends a different BaseModule than the sibling modules and keeps
 * its own view field. A caller must assign view before results arrive, or they are dropped. Each
 * callback calls super.httpSuccess first and then reads t.body(), so the MyAction base handling
 * runs before the view is updated.
 */
package com.quavaren.ajzxdoc.module

import android.content.Context

import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.javabean.LastGeneBean
import com.quavaren.ajzx.javabean.LastJgOrShBean
import com.quavaren.ajzx.javabean.LastTnmBean
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.iview.FollowFileSurgeryView
import com.quavaren.ajzxdoc.ktbean.SummaryBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryLastSurgeryBean
import com.lzy.okgo.model.Response

class FollowFileSurgeryModule:com.example.mymvp.mvp.BaseModule {
    /**
     * Every callback uses a safe call on this field, so setting it to null turns late responses
     * into no-ops.
     */
    var view: FollowFileSurgeryView? =null

    fun getBaseInfo(c: Context) {
        // Unlike the other requests here, MyAction is built with only the context and without the
        // true flag.
        Apis.summaryBaseInfo()?.subscribe(object : MyAction<Response<SummaryBaseInfoBean>>(c){
            override fun httpSuccess(t: Response<SummaryBaseInfoBean>) {
                super.httpSuccess(t)
                view?.setBaseInfo(t.body())
            }
        } )
    }

    fun getLastSg(c: Context) {
        Apis.summaryLastSurgery()?.subscribe(object :MyAction<Response<SummaryLastSurgeryBean>>(c,true){
            override fun httpSuccess(t: Response<SummaryLastSurgeryBean>) {
                super.httpSuccess(t)
                view?.setSurgery(t.body())
            }
        })
    }

    fun getGeneInfo(c: Context) {
        Apis.summaryLastGene()?.subscribe(object : MyAction<Response<LastGeneBean>>(c,true){
            override fun httpSuccess(t: Response<LastGeneBean>) {
                super.httpSuccess(t)
                view?.setGene(t.body())
            }

            // After super.httpFailed runs, the view is told about the failure through setFirstGene
            // instead of receiving a body.
            override fun httpFailed(e: Throwable) {
                super.httpFailed(e)
                view?.setFirstGene()
            }

        })
    }

    fun getTnmInfo(c: Context) {
        Apis.summaryLastTnm()?.subscribe(object : MyAction<Response<LastTnmBean>>(c,true){
            override fun httpSuccess(t: Response<LastTnmBean>) {
                super.httpSuccess(t)
                view?.setTnm(t.body())
            }
        })
    }

    fun getLastColor(c: Context) {

    }

    fun getLastBone(c: Context) {


    }

    /**
     * type is forwarded unchanged, and setJgOrSh receives the result whichever type was asked for.
     */
    fun getJgOrSh(c: Context,type:Int) {
        Apis.summaryLastJgOrSh(type)?.subscribe(object : MyAction<Response<LastJgOrShBean>>(c,true){
            override fun httpSuccess(t: Response<LastJgOrShBean>) {
                super.httpSuccess(t)
                view?.setJgOrSh(t.body())
            }
        })
    }


    fun getLastTake(c: Context) {
    }

    fun getLastI131(c: Context) {

    }

    /**
     * planid defaults to null but comes before c, so a caller that omits it must pass c by name,
     * e.g. getSettings("p1", c = ctx). Apis.summarySettings takes planid first and pid second.
     */
    fun getSettings(pid:String,planid:String?=null,c: Context) {
        Apis.summarySettings(planid,pid)?.subscribe(object : MyAction<Response<SummaryInfoBean>>(c,true){
            override fun httpSuccess(t: Response<SummaryInfoBean>) {
                super.httpSuccess(t)
                view?.setSettings(t.body())
            }
        })
    }

}
