/*
 * Extends BaseView with thirteen members: setSettings, upSucess and upOver are abstract, and the
 * other ten have empty default bodies that do nothing unless overridden.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.LastBoneBean
import com.quavaren.ajzx.javabean.LastColorBean
import com.quavaren.ajzx.javabean.LastGeneBean
import com.quavaren.ajzx.javabean.LastI131Bean
import com.quavaren.ajzx.javabean.LastJgOrShBean
import com.quavaren.ajzx.javabean.LastTakeBean
import com.quavaren.ajzx.javabean.LastTnmBean
import com.quavaren.ajzxdoc.ktbean.SummaryBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryInfoBean
import com.quavaren.ajzxdoc.ktbean.SummaryLastSurgeryBean

interface FollowFileSurgeryView:BaseView {
    fun setSettings(settings: SummaryInfoBean)
    fun setBaseInfo(summaryBaseInfoBean: SummaryBaseInfoBean){}
    fun setSurgery(lastSurgeryBean: SummaryLastSurgeryBean) {}
    fun setBone(lastBoneBean: LastBoneBean) {}
    fun setColor(lastColorBean: LastColorBean) {}
    fun setGene(lastGeneBean: LastGeneBean) {}
    /**
     * Unlike setGene, it takes no argument, so it passes no bean.
     */
    fun setFirstGene() {}
    fun setI131(lastI131Bean: LastI131Bean) {}
    fun setJgOrSh(lastJgOrShBean: LastJgOrShBean) {}
    fun setTake(lastTakeBean : LastTakeBean) {}
    fun setTnm(lastTnmBean : LastTnmBean) {}
    /**
     * Together with upOver, it is one of the two abstract no-argument members that every
     * implementer must override.
     */
    fun upSucess()
    fun upOver()
}
