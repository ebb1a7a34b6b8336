/*
 * Fetches each kind of record list from the Api object and hands it to the attached MRListView,
 * with one public method per list. Every method follows the same path: it gets an observable from
 * Api, subscribes a CustomAction built from the caller's Context and true, and in httpSuccess
 * forwards a non-null list to the matching view setter. The module keeps no state of its own
 * beyond the inherited view reference, so the methods can be called in any order. Nothing is
 * returned to the caller, and results arrive only through the view callbacks.
 */
package com.quavaren.ajzxdoc.module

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
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.MRListView
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean

import java.util.ArrayList

/**
 * Typing BaseModule with MRListView lets every callback below call the set methods on view
 * directly. Every use goes through a safe call, so view may be null.
 */
class MRListModule:BaseModule<MRListView>() {

    /**
     * The Context is passed straight into CustomAction and is not stored by this module.
     */
    fun getTakeList(c: Context){
        // If Api returns null here, the safe call on the next line skips subscribing, so
        // httpSuccess never runs and the view keeps whatever it showed before.
        val observable = Api.mrTakeList()
        // The type argument fixes the parameter type of httpSuccess. When adding a list, keep it
        // equal to the element type the view setter accepts.
        observable?.subscribe(object :CustomAction<ArrayList<SummaryTakeUpBean>>(c,true){
            override fun httpSuccess(list: ArrayList<SummaryTakeUpBean>?) {
                // A null list is dropped by let, but an empty list is still delivered, so the view
                // must handle zero items itself.
                list?.let {
                    // view is read when the response arrives, not when the request was made. If it
                    // is null by then, the list is discarded without any notice.
                    view?.setMrTakeList(it)
                }
            }
        })
    }

    /**
     * Same flow as getTakeList, but the payload is MrSurgeryBean from the ktbean modelEntity
     * package rather than a Summary bean.
     */
    fun getSurgery(c:Context){
        val observable = Api.mrSurgeryList()
        observable?.subscribe(object :CustomAction<ArrayList<MrSurgeryBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrSurgeryBean>?) {
                list?.let {
                    view?.setMrSurgeryList(it)
                }
            }
        })
    }

    /**
     * The TNM list is parsed into SummaryTnmUpBean and delivered through setMrTnmList. No other
     * method touches this type.
     */
    fun getTnms(c: Context){
        val observable = Api.mrTnmList()
        observable?.subscribe(object :CustomAction<ArrayList<SummaryTnmUpBean>>(c,true){
            override fun httpSuccess(list: ArrayList<SummaryTnmUpBean>?) {
                list?.let {
                    view?.setMrTnmList(it)
                }
            }
        })
    }

    /**
     * The flow matches getTnms, with SummaryI131UpBean and setMrI131List as the only differences.
     */
    fun getI131s(c: Context){
        val observable = Api.mrI131List()
        observable?.subscribe(object :CustomAction<ArrayList<SummaryI131UpBean>>(c,true){
            override fun httpSuccess(list: ArrayList<SummaryI131UpBean>?) {
                list?.let {
                    view?.setMrI131List(it)
                }
            }
        })
    }

    /**
     * The Api call is mrCCList, while the setter is setMrColorList. Keep both names in mind when
     * tracing this list.
     */
    fun getColors(c: Context){
        val observable = Api.mrCCList()
        observable?.subscribe(object :CustomAction<ArrayList<SummaryColorUpBean>>(c,true){
            override fun httpSuccess(list: ArrayList<SummaryColorUpBean>?) {
                list?.let {
                    view?.setMrColorList(it)
                }
            }
        })
    }

    /**
     * getHsxx, getCts, getPets and getHcgz all parse their response as ArrayList<MrMriBean> and
     * differ only in the Api call and the setter, so a change to MrMriBean affects all four lists.
     */
    fun getHsxx(c: Context){
        val observable = Api.mrHsxxList()
        observable?.subscribe(object :CustomAction<ArrayList<MrMriBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrMriBean>?) {
                list?.let {
                    view?.setMrHsxxList(it)
                }
            }

        })
    }

    /**
     * The setter setCts drops the Mr prefix used by the earlier setters. Match the MRListView name
     * exactly when changing it.
     */
    fun getCts(c:Context){
        val observable = Api.mrCTList()
        observable?.subscribe(object :CustomAction<ArrayList<MrMriBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrMriBean>?) {
                list?.let {
                    view?.setCts(it)
                }
            }
        })
    }

    /**
     * Api.mrPET feeds setPets. The payload type is shared with getCts.
     */
    fun getPets(c:Context){
        val observable = Api.mrPET()
        observable?.subscribe(object :CustomAction<ArrayList<MrMriBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrMriBean>?) {
                list?.let {
                    view?.setPets(it)
                }
            }

        })
    }

    /**
     * Api.mrHcgz feeds setHcgzs, the last of the four MrMriBean lists.
     */
    fun getHcgz(c: Context){
        val observable = Api.mrHcgz()
        observable?.subscribe(object :CustomAction<ArrayList<MrMriBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrMriBean>?) {
                list?.let {
                    view?.setHcgzs(it)
                }
            }

        })
    }

    /**
     * Each list below uses its own bean type until the MrHeartBean group that starts at getHearts.
     */
    fun getJgs(c: Context){
        val observable = Api.mrJg()
        observable?.subscribe(object :CustomAction<ArrayList<MrJgBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrJgBean>?) {
                list?.let {
                   view?.setJgs(it)
                }
            }
        })
    }

    /**
     * Tumor-tag records come from Api.mrTumerTag and go to setTumerTags unchanged. The module does
     * no filtering or sorting.
     */
    fun getTumerTags(c: Context){
        val observable = Api.mrTumerTag()
        observable?.subscribe(object :CustomAction<ArrayList<MrTumerTagBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrTumerTagBean>?) {
                list?.let {
                    view?.setTumerTags(it)
                }
            }
        })
    }

    /**
     * As in every method here, only the success path is handled in this class. Any failure
     * handling rests with CustomAction.
     */
    fun getEles(c: Context){
        val observable = Api.mrEle()
        observable?.subscribe(object :CustomAction<ArrayList<MrEleBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrEleBean>?) {
                list?.let {
                    view?.setEles(it)
                }
            }
        })
    }

    /**
     * Api.mrBoneB feeds setBoneBs with MrBoneBBean. It is a separate list from getBones, which
     * uses SummaryUpBoneBean.
     */
    fun getBoneBs(c: Context){
        val observable = Api.mrBoneB()
        observable?.subscribe(object :CustomAction<ArrayList<MrBoneBBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrBoneBBean>?) {
                list?.let {
                    view?.setBoneBs(it)
                }
            }
        })
    }

    /**
     * The list is forwarded unchanged as the same ArrayList instance that httpSuccess receives.
     */
    fun getFats(c: Context){
        val observable = Api.mrFat()
        observable?.subscribe(object :CustomAction<ArrayList<MrFatBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrFatBean>?) {
                list?.let {
                    view?.setFats(it)
                }
            }
        })
    }

    /**
     * Same flow, with MrSugarBean delivered through setSugars.
     */
    fun getSugars(c: Context){
        val observable = Api.mrSugar()
        observable?.subscribe(object :CustomAction<ArrayList<MrSugarBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrSugarBean>?) {
                list?.let {
                    view?.setSugars(it)
                }
            }
        })
    }

    /**
     * This list uses MrOtherBean and setOthers. It is unrelated to getOtherBody and getBlood,
     * which use their own beans.
     */
    fun getOther(c: Context){
        val observable = Api.mrOther()
        observable?.subscribe(object :CustomAction<ArrayList<MrOtherBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrOtherBean>?) {
                list?.let {
                    view?.setOthers(it)
                }
            }
        })
    }

    /**
     * The method name says Jg, while the Api call and setter say Jj (mrJjPunc, setJjpuncs). Search
     * for both spellings when tracing this list.
     */
    fun getJgPunc(c: Context){
        val observable = Api.mrJjPunc()
        observable?.subscribe(object :CustomAction<ArrayList<MrJgPunctureBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrJgPunctureBean>?) {
                list?.let {
                    view?.setJjpuncs(it)
                }
            }
        })
    }

    /**
     * The names differ again here: the Api call is mrLbcPunc, while the setter is setLbjPuncs.
     */
    fun getLbjPunc(c: Context){
        val observable= Api.mrLbcPunc()
        observable?.subscribe(object :CustomAction<ArrayList<MrLbPuncBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrLbPuncBean>?) {
                list?.let {
                    view?.setLbjPuncs(it)
                }
            }
        })
    }

    /**
     * Unlike the others, the Api call here has no mr prefix. SummaryGeneUpBean also comes from
     * this app's ajzxdoc ktbean package rather than the ajzx packages.
     */
    fun getGenes(c: Context){
        val observable= Api.geneList()
        observable?.subscribe(object :CustomAction<ArrayList<SummaryGeneUpBean>>(c,true){
            override fun httpSuccess(list: ArrayList<SummaryGeneUpBean>?) {
                list?.let {
                    view?.setGenes(it)
                }
            }
        })
    }

    /**
     * Api.mrBone yields SummaryUpBoneBean items for setBones.
     */
    fun getBones(c: Context){
        val observable= Api.mrBone()
        observable?.subscribe(object :CustomAction<ArrayList<SummaryUpBoneBean>>(c,true){
            override fun httpSuccess(list: ArrayList<SummaryUpBoneBean>?) {
                list?.let {
                    view?.setBones(it)
                }
            }
        })
    }

    /**
     * getHearts, getDynamicHearts, getVibes, getGmCt and getGmZy all parse MrHeartBean lists, so
     * that bean's fields must fit all five responses.
     */
    fun getHearts(c: Context){
        val observable= Api.mrHeart()
        observable?.subscribe(object :CustomAction<ArrayList<MrHeartBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrHeartBean>?) {
                list?.let {
                    view?.setHearts(it)
                }
            }
        })
    }

    /**
     * The request and view setter are distinct from getHearts, even though the element type is the
     * same.
     */
    fun getDynamicHearts(c: Context){
        val observable= Api.mrDynamicHeart()
        observable?.subscribe(object :CustomAction<ArrayList<MrHeartBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrHeartBean>?) {
                list?.let {
                    view?.setDynamicHearts(it)
                }
            }
        })
    }

    /**
     * The flow is identical to getHearts, with only mrVibe and setVibes swapped in.
     */
    fun getVibes(c :Context){
        val observable= Api.mrVibe()
        observable?.subscribe(object :CustomAction<ArrayList<MrHeartBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrHeartBean>?) {
                list?.let {
                    view?.setVibes(it)
                }
            }

        })
    }

    /**
     * Here the Api call is mrGmct, feeding setGmct.
     */
    fun getGmCt(c: Context){
        val observable = Api.mrGmct()
        observable?.subscribe(object :CustomAction<ArrayList<MrHeartBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrHeartBean>?) {
                list?.let {
                    view?.setGmct(it)
                }
            }
        })
    }

    /**
     * Here the Api call is mrGmzy, feeding setGmzy, the last MrHeartBean list.
     */
    fun getGmZy(c: Context){
        val observable = Api.mrGmzy()
        observable?.subscribe(object :CustomAction<ArrayList<MrHeartBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrHeartBean>?) {
                list?.let {
                    view?.setGmzy(it)
                }
            }
        })
    }

    /**
     * The method name omits "Other", while both the Api call mrOtherBlood and the setter
     * setOtherBlood include it.
     */
    fun getBlood(c: Context){
        val observable = Api.mrOtherBlood()
        observable?.subscribe(object :CustomAction<ArrayList<MrBloodBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrBloodBean>?) {
                list?.let {
                    view?.setOtherBlood(it)
                }
            }

        })
    }

    /**
     * The last list uses MrBodyBean through mrOtherBody and setOtherBody, with the same
     * null-skipping steps as the rest.
     */
    fun getOtherBody(c: Context){
        val observable = Api.mrOtherBody()
        observable?.subscribe(object :CustomAction<ArrayList<MrBodyBean>>(c,true){
            override fun httpSuccess(list: ArrayList<MrBodyBean>?) {
                list?.let {
                    view?.setOtherBody(it)
                }
            }
        })
    }
}
