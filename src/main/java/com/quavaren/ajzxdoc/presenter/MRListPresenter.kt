/*
 * Relays medical-record lists between MRListModule and MRListView. The screen calls a get method,
 * which passes only its Context on to the module method of the same name. Results come back
 * through the set methods, and each set method forwards its typed list to the view. The presenter
 * implements MRListView itself, so it stands between module and view for every record category. No
 * state is kept here, and a list is dropped if view is null when it arrives.
 */
package com.quavaren.ajzxdoc.presenter

import android.content.Context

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
import com.quavaren.ajzxdoc.iview.MRListView
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.module.MRListModule

import java.util.ArrayList

class MRListPresenter : BasePresenter<MRListModule, MRListView>(), MRListView {

    /**
     * Five categories share MrHeartBean (gmct, gmzy, vibes, dynamic hearts, hearts), so only the
     * method called tells the view which list it has received.
     */
    override fun setGmct(gmcts: ArrayList<MrHeartBean>) {
        view?.setGmct(gmcts)
    }

    override fun setGmzy(gmzys: ArrayList<MrHeartBean>) {
        view?.setGmzy(gmzys)
    }

    /**
     * The list is handed on as the same reference, not copied, so the view sees any later change
     * the sender makes to it.
     */
    override fun setOtherBlood(otherBloods: ArrayList<MrBloodBean>) {
        view?.setOtherBlood(otherBloods)
    }

    override fun setOtherBody(bodys: ArrayList<MrBodyBean>) {
        view?.setOtherBody(bodys)
    }

    /**
     * Returning this makes the presenter itself the MRListView object, which lets it sit between
     * the module and the view.
     */
    override fun createView(): MRListView {
        return this
    }

    override fun setVibes(vibes: ArrayList<MrHeartBean>) {
        view?.setVibes(vibes)
    }

    override fun setDynamicHearts(dhearts: ArrayList<MrHeartBean>) {
        view?.setDynamicHearts(dhearts)
    }

    override fun setHearts(hearts: ArrayList<MrHeartBean>) {
        view?.setHearts(hearts)
    }

    /**
     * Bone and gene results use summary upload bean types rather than the Mr entity types most
     * neighbouring setters take.
     */
    override fun setBones(bones: ArrayList<SummaryUpBoneBean>) {
        view?.setBones(bones)
    }

    override fun setGenes(genes: ArrayList<SummaryGeneUpBean>) {
        view?.setGenes(genes)

    }

    override fun setLbjPuncs(lbjPuncs: ArrayList<MrLbPuncBean>) {
        view?.setLbjPuncs(lbjPuncs)
    }

    /**
     * The jjpuncs list carries MrJgPunctureBean while lbjPuncs carries MrLbPuncBean, so the two
     * puncture lists are distinct types.
     */
    override fun setJjpuncs(jjpuncs: ArrayList<MrJgPunctureBean>) {
        view?.setJjpuncs(jjpuncs)
    }

    override fun setOthers(others: ArrayList<MrOtherBean>) {
        view?.setOthers(others)
    }

    override fun setSugars(sugars: ArrayList<MrSugarBean>) {
        view?.setSugars(sugars)
    }

    override fun setFats(fats: ArrayList<MrFatBean>) {
        view?.setFats(fats)
    }

    override fun setBoneBs(bonbs: ArrayList<MrBoneBBean>) {
        view?.setBoneBs(bonbs)
    }

    override fun setEles(eles: ArrayList<MrEleBean>) {
        view?.setEles(eles)
    }

    override fun setTumerTags(tumerTags: ArrayList<MrTumerTagBean>) {
        view?.setTumerTags(tumerTags)
    }

    override fun setJgs(jgs: ArrayList<MrJgBean>) {
        view?.setJgs(jgs)
    }

    /**
     * The hcgz, PET, CT and hsxx lists all carry MrMriBean, so, as with the heart group, only the
     * setter name separates them.
     */
    override fun setHcgzs(hcgzs: ArrayList<MrMriBean>) {
        view?.setHcgzs(hcgzs)
    }

    override fun setPets(pets: ArrayList<MrMriBean>) {
        view?.setPets(pets)
    }


    override fun setCts(cts: ArrayList<MrMriBean>) {
        view?.setCts(cts)
    }


    override fun setMrHsxxList(hsxxs: ArrayList<MrMriBean>) {
        view?.setMrHsxxList(hsxxs)
    }

    /**
     * The colour, I131, TNM and take lists use the Summary*UpBean types from the javabean package.
     */
    override fun setMrColorList(colors: ArrayList<SummaryColorUpBean>) {
        view?.setMrColorList(colors)
    }

    override fun setMrI131List(i131s: ArrayList<SummaryI131UpBean>) {
        view?.setMrI131List(i131s)
    }

    override fun setMrTnmList(tnms: ArrayList<SummaryTnmUpBean>) {
        view?.setMrTnmList(tnms)
    }

    override fun setMrSurgeryList(surgerys: ArrayList<MrSurgeryBean>) {
        view?.setMrSurgeryList(surgerys)
    }

    override fun setMrTakeList(datas: ArrayList<SummaryTakeUpBean>) {
        view?.setMrTakeList(datas)
    }

    /**
     * Each get method takes only a Context, and no pid or record id is passed from here, so which
     * records load is decided outside this class.
     */
    fun getOtherBody(c: Context) {
        module.getOtherBody(c)
    }

    fun getBlood(c: Context) {
        module.getBlood(c)
    }

    fun getGmZy(c: Context) {
        module.getGmZy(c)
    }

    fun getGmCt(c: Context) {
        module.getGmCt(c)
    }

    fun getVibes(c: Context) {
        module.getVibes(c)
    }

    fun getDynamicHearts(c: Context) {
        module.getDynamicHearts(c)
    }

    fun getHearts(c: Context) {
        module.getHearts(c)
    }

    fun getBones(c: Context) {
        module.getBones(c)
    }

    fun getGenes(c: Context) {
        module.getGenes(c)
    }

    fun getLbjPunc(c: Context) {
        module.getLbjPunc(c)
    }

    fun getJgPunc(c: Context) {
        module.getJgPunc(c)
    }

    fun getOther(c: Context) {
        module.getOther(c)
    }

    fun getSugars(c: Context) {
        module.getSugars(c)
    }

    fun getFats(c: Context) {
        module.getFats(c)
    }

    fun getBoneBs(c: Context) {
        module.getBoneBs(c)
    }

    fun getEles(c: Context) {
        module.getEles(c)
    }

    fun getTumerTags(c: Context) {
        module.getTumerTags(c)
    }

    fun getJgs(c: Context) {
        module.getJgs(c)
    }

    fun getHcgz(c: Context) {
        module.getHcgz(c)
    }

    fun getPets(c: Context) {
        module.getPets(c)
    }

    fun getCts(c: Context) {
        module.getCts(c)
    }

    fun getHsxx(c: Context) {
        module.getHsxx(c)
    }

    fun getColors(c: Context) {
        module.getColors(c)
    }

    fun getI131s(c: Context) {
        module.getI131s(c)
    }

    fun getTnms(c: Context) {
        module.getTnms(c)
    }

    fun getSurgery(c: Context) {
        module.getSurgery(c)
    }

    /**
     * Like every request method here, it returns nothing itself, so callers see data only when a
     * set method is called.
     */
    fun getTakeList(c: Context) {
        module.getTakeList(c)
    }

}
