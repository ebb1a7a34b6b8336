/*
 * Declares the callbacks through which a medical-record screen receives its record lists, with one
 * setter for each record category and each setter handed the whole non-null ArrayList. All 27
 * setters are abstract, so an implementing class must override every one, even for categories it
 * never shows. Several categories share an element type, so the setter that is called, not the
 * bean class, tells which category arrived.
 */
package com.quavaren.ajzxdoc.iview

import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBloodBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBodyBean
import com.quavaren.ajzx.ktbean.modelEntity.MrBoneBBean
import com.quavaren.ajzx.ktbean.modelEntity.MrEleBean
import com.quavaren.ajzx.ktbean.modelEntity.MrFatBean
import com.quavaren.ajzx.ktbean.modelEntity.MrHeartBean
import com.quavaren.ajzx.ktbean.modelEntity.MrJgBean
import com.quavaren.ajzx.ktbean.modelEntity.MrJgPunctureBean
import com.quavaren.ajzx.ktbean.modelEntity.MrLbPuncBean
import com.quavaren.ajzx.ktbean.modelEntity.MrMriBean
import com.quavaren.ajzx.ktbean.modelEntity.MrOtherBean
import com.quavaren.ajzx.ktbean.modelEntity.MrSugarBean
import com.quavaren.ajzx.ktbean.modelEntity.MrSurgeryBean
import com.quavaren.ajzx.ktbean.modelEntity.MrTumerTagBean
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean

import java.util.ArrayList

interface MRListView : BaseView {
    fun setMrTakeList(datas: ArrayList<SummaryTakeUpBean>)
    fun setMrSurgeryList(surgerys: ArrayList<MrSurgeryBean>)
    fun setMrTnmList(tnms: ArrayList<SummaryTnmUpBean>)
    fun setMrColorList(colors: ArrayList<SummaryColorUpBean>)
    fun setMrI131List(i131s: ArrayList<SummaryI131UpBean>)
    /**
     * MrMriBean also backs setPets, setCts and setHcgzs, so these four lists cannot be told apart
     * by element type alone.
     */
    fun setMrHsxxList(hsxxs: ArrayList<MrMriBean>)
    fun setJgs(jgs: ArrayList<MrJgBean>)
    fun setBones(bones: ArrayList<SummaryUpBoneBean>)
    fun setBoneBs(bonbs: ArrayList<MrBoneBBean>)
    /**
     * MrHeartBean is shared by this setter and by setVibes, setGmzy, setGmct and setDynamicHearts,
     * five categories in all.
     */
    fun setHearts(hearts: ArrayList<MrHeartBean>)
    fun setVibes(vibes: ArrayList<MrHeartBean>)
    fun setGmzy(gmzys: ArrayList<MrHeartBean>)
    fun setGmct(gmcts: ArrayList<MrHeartBean>)
    fun setDynamicHearts(dhearts: ArrayList<MrHeartBean>)
    fun setEles(eles: ArrayList<MrEleBean>)
    fun setFats(fats: ArrayList<MrFatBean>)
    fun setPets(pets: ArrayList<MrMriBean>)
    fun setCts(cts: ArrayList<MrMriBean>)
    fun setOtherBlood(otherBloods: ArrayList<MrBloodBean>)
    fun setOtherBody(bodys: ArrayList<MrBodyBean>)
    fun setGenes(genes: ArrayList<SummaryGeneUpBean>)
    fun setSugars(sugars: ArrayList<MrSugarBean>)
    fun setJjpuncs(jjpuncs: ArrayList<MrJgPunctureBean>)
    fun setTumerTags(tumerTags: ArrayList<MrTumerTagBean>)
    fun setLbjPuncs(lbjPuncs: ArrayList<MrLbPuncBean>)
    fun setOthers(others: ArrayList<MrOtherBean>)
    fun setHcgzs(hcgzs: ArrayList<MrMriBean>)
}
