/*
 * Shows one category of medical-record entries, chosen by the integer "type" intent extra, as a
 * vertical list, and opens a detail screen for a tapped entry. logicStart asks the presenter for
 * that category and sets the title. The presenter answers through one of the set* callbacks, which
 * wraps each returned bean in an MRListBean tagged with the same type code and appends it to
 * datas, the list the adapter renders. A tap passes that MRListBean and the type code to a detail
 * activity picked by the code. initView must run before setListener and logicStart, because it
 * creates the lateinit adapter and reads type.
 */
package com.quavaren.ajzx.atys

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.javabean.SummaryTakeUpBean
import com.quavaren.ajzx.javabean.SummaryTnmUpBean
import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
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
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.MRListAdp
import com.quavaren.ajzxdoc.atys.TakeMediDetailAty
import com.quavaren.ajzxdoc.iview.MRListView
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.presenter.MRListPresenter
import kotlinx.android.synthetic.main.aty_mr_list.*
import kotlinx.android.synthetic.main.empty_list_new.view.*

import java.io.Serializable

class MRListAty : BaseAty<MRListView, MRListPresenter>(), MRListView {
    /**
     * Created in initView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adp: MRListAdp
    /**
     * Same list instance the adapter renders, so callbacks change it in place and then notify
     * instead of giving the adapter a new list.
     */
    private val datas = ArrayList<MRListBean>()//列表
    /**
     * logicStart and setListener also handle codes 17 to 27; the same code is passed to each
     * MRListBean so every row records its category.
     */
    private var type = 1//类型  1TNM 2I131 3服药情况 4彩超检查 5核素显像 6:ct报告 7:pet-ct报告
    //8:甲功检查 9：肿瘤标志物 10:电解质 11：骨密度 12：血脂 13：血糖 14：结节穿刺 15：淋巴结穿刺 16:基因检查结果
    private var page = 1
    /**
     * The activity is its own MRListView, so presenter results arrive in the set* methods below.
     */
    override fun bindView(): MRListView {
        return this
    }

    override fun createPresenter(): MRListPresenter {
        return MRListPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.aty_mr_list
    }

    /**
     * The adapter keeps a reference to datas, not a copy, which is why later additions show up
     * after notifyDataSetChanged.
     */
    override fun initView() {
        adp = MRListAdp(datas)
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listView.adapter = adp
        // The adapter shows this view when datas is empty, including when a callback delivers zero
        // items.
        val emptyView = inflatLayout(R.layout.empty_list_new, this)
        emptyView.tvDes.text = "暂无记录"
        adp.setEmptyView(emptyView)
        // Read after the adapter is set up; with no extra, type stays 1 and the TNM list is
        // loaded.
        type = intent.getIntExtra("type", 1)
    }


    /**
     * Clears datas first so running again does not duplicate rows; the adapter is not notified
     * here, and the list refreshes when the callback runs. Each branch starts one request and
     * gives the title, for example type 9 calls getTumerTags, sets the title to "肿瘤标志物", and the
     * results come back through setTumerTags as rows tagged 9. If getPresenter() returns null, the
     * request is skipped but the title is still set.
     */
    override fun logicStart() {
        datas.clear()
        val title = when (type) {
            1 -> {
                getPresenter()?.getTnms(this)
                "TNM分期"
            }
            2 -> {
                getPresenter()?.getI131s(this)
                "I131治疗"
            }
            3 -> {
                getPresenter()?.getTakeList(this)
                "服药情况"
            }
            4 -> {
                getPresenter()?.getColors(this)
                "彩超检查"
            }
            // Types 5, 6, 7 and 26 all come back as MrMriBean and fill the same mriBean field;
            // only the type code tells them apart.
            5 -> {
                getPresenter()?.getHsxx(this)
                "核素显像"
            }
            6 -> {
                getPresenter()?.getCts(this)
                "CT报告"
            }
            7 -> {
                getPresenter()?.getPets(this)
                "PET-CT报告"
            }
            8 -> {
                getPresenter()?.getJgs(this)
                "甲功检查"
            }
            9 -> {
                getPresenter()?.getTumerTags(this)
                "肿瘤标志物"
            }
            10 -> {
                getPresenter()?.getEles(this)
                "电解质"
            }
            11 -> {
                getPresenter()?.getBones(this)
                "骨密度"
            }
            12 -> {
                getPresenter()?.getFats(this)
                "血脂"
            }
            13 -> {
                getPresenter()?.getSugars(this)
                "血糖"
            }
            14 -> {
                getPresenter()?.getJgPunc(this)
                "结节穿刺"
            }
            15 -> {
                getPresenter()?.getLbjPunc(this)
                "淋巴结穿刺"
            }
            16 -> {
                getPresenter()?.getGenes(this)
                "基因检查"
            }
            17 -> {
                getPresenter()?.getBoneBs(this)
                "骨代谢"
            }
            // Types 18 to 22 all come back as MrHeartBean in the otherHeart2Gmzy field, each
            // through its own setter.
            18 -> {
                getPresenter()?.getHearts(this)
                "心电图"
            }
            19 -> {
                getPresenter()?.getDynamicHearts(this)
                "动态心电图"
            }
            20 -> {
                getPresenter()?.getVibes(this)
                "心脏超声"
            }
            21 -> {
                getPresenter()?.getGmCt(this)
                "冠脉CT"
            }
            22 -> {
                getPresenter()?.getGmZy(this)
                "冠脉造影"
            }
            23 -> {
                getPresenter()?.getBlood(this)
                "心血管指标"
            }
            24 -> {
                getPresenter()?.getOtherBody(this)
                "体格数据"
            }
            25 -> {
                getPresenter()?.getSurgery(this)
                "手术信息"
            }
            // Any code outside 1 to 27 matches the else branch: the title is empty, no request is
            // made and the list stays empty.
            26-> {
                getPresenter()?.getHcgz(this)
                "核磁共振"
            }
            27-> {
                getPresenter()?.getOther(this)
                "其他指标"
            }
            else -> {
                ""
            }
        }
        // tvTitle comes from the aty_mr_list layout through Kotlin synthetic view access.
        tvTitle.text = title
    }

    /**
     * position indexes datas directly, which works because the adapter renders that same list. The
     * cast to Serializable throws ClassCastException at tap time unless MRListBean implements it.
     * The type extra tells the detail screen which MRListBean field is filled.
     */
    override fun setListener() {
        adp.setOnItemClickListener { adapter, view, position ->
            val intent = Intent()
            intent.putExtra("data", datas[position] as Serializable)
            intent.putExtra("type", type)
            when (type) {
                1 -> {
                    intent.setClass(this, MrTnmDetailAty::class.java)
                }
                2 -> {
                    intent.setClass(this, MrI131DetailAty::class.java)
                }
                3 -> {
                    // Type 3 opens TakeMediDetailAty, which is imported from another package.
                    intent.setClass(this, TakeMediDetailAty::class.java)
                }
                4 -> {
                    intent.setClass(this, MrCCDetailAty::class.java)
                }
                5 -> {
                    // Imaging categories 5, 6, 7 and 26 all open MrPhotoAty and differ only by the
                    // type extra.
                    intent.setClass(this, MrPhotoAty::class.java)
                }
                6 -> {
                    intent.putExtra("type", type)
                    intent.setClass(this, MrPhotoAty::class.java)
                }
                7 -> {
                    intent.setClass(this, MrPhotoAty::class.java)
                }
                8 -> {
                    // Lab-value categories 8, 9, 10, 12, 13, 17 and 27 share MrLabDetailAty and
                    // are told apart by the type extra.
                    intent.setClass(this, MrLabDetailAty::class.java)
                }
                9 -> {
                    intent.setClass(this, MrLabDetailAty::class.java)
                }
                10 -> {
                    intent.setClass(this, MrLabDetailAty::class.java)
                }
                11 -> {
                    // Bone density (11) and the heart categories 18 to 22 all open
                    // MrOtherDetailAty.
                    intent.setClass(this, MrOtherDetailAty::class.java)
                }
                12 -> {
                    intent.setClass(this, MrLabDetailAty::class.java)
                }
                13 -> {
                    intent.setClass(this, MrLabDetailAty::class.java)
                }
                14 -> {
                    intent.setClass(this, MrJJccDetailAty::class.java)
                }
                15 -> {
                    intent.setClass(this, MrLbccDetailAty::class.java)
                }
                16 -> {
                    intent.setClass(this, MrGeneDetailAty::class.java)
                }
                17 -> {
                    intent.setClass(this, MrLabDetailAty::class.java)
                }
                18 -> {
                    intent.setClass(this, MrOtherDetailAty::class.java)
                }
                19 -> {
                    intent.setClass(this, MrOtherDetailAty::class.java)
                }
                20 -> {
                    intent.setClass(this, MrOtherDetailAty::class.java)
                }
                21 -> {
                    intent.setClass(this, MrOtherDetailAty::class.java)
                }
                22 -> {
                    intent.setClass(this, MrOtherDetailAty::class.java)
                }
                23 -> {
                    // Cardiovascular indicators (23) have their own screen, MrOtherBloodAty, even
                    // though types 18 to 22 use the shared one.
                    intent.setClass(this, MrOtherBloodAty::class.java)
                }
                24 -> {
                    intent.setClass(this, MrOtherBodyDetailAty::class.java)
                }
                25 -> {
                    intent.setClass(this, MrSurgeryDetailAty::class.java)
                }
                26 -> {
                    intent.setClass(this, MrPhotoAty::class.java)
                }
                27 -> {
                    intent.setClass(this, MrLabDetailAty::class.java)
                }
                else -> {

                }
            }
            // Runs for every code; each of codes 1 to 27 has set a target class just above.
            startActivity(intent)
        }
    }


    /**
     * Each setter wraps every incoming bean in an MRListBean built with the category code, fills
     * one field, appends it after the current rows, then calls notifyDataSetChanged once after the
     * loop. For example, three SummaryTakeUpBean items add three rows tagged 3. An empty input
     * adds nothing, but it still notifies, so the empty view appears.
     */
    override fun setMrTakeList(takes: ArrayList<SummaryTakeUpBean>) {
        for (item in takes) {
            val take = MRListBean(3)
            take.take = item
            datas.add(take)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 25 matches the "手术信息" branch in logicStart and the MrSurgeryDetailAty branch in
     * setListener.
     */
    override fun setMrSurgeryList(surgerys: ArrayList<MrSurgeryBean>) {
        for (item in surgerys) {
            val surgery = MRListBean(25)
            surgery.surgery = item
            datas.add(surgery)
        }
        adp.notifyDataSetChanged()
    }

    override fun setMrTnmList(tnms: ArrayList<SummaryTnmUpBean>) {
        for (item in tnms) {
            val tnm = MRListBean(1)
            tnm.tnms = item
            datas.add(tnm)
        }
        adp.notifyDataSetChanged()
    }

    override fun setMrI131List(i131s: ArrayList<SummaryI131UpBean>) {
        for (item in i131s) {
            val i131 = MRListBean(2)
            i131.i131 = item
            datas.add(i131)
        }
        adp.notifyDataSetChanged()
    }

    override fun setMrColorList(colors: ArrayList<SummaryColorUpBean>) {
        for (item in colors) {
            val color = MRListBean(4)
            color.cc = item
            datas.add(color)
        }
        adp.notifyDataSetChanged()
    }

    override fun setMrHsxxList(hsxxs: ArrayList<MrMriBean>) {
        for (item in hsxxs) {
            val hsxx = MRListBean(5)
            hsxx.mriBean = item
            datas.add(hsxx)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Same mriBean field as setMrHsxxList; code 6 marks these rows as CT reports.
     */
    override fun setCts(cts: ArrayList<MrMriBean>) {
        for (item in cts) {
            val ct = MRListBean(6)
            ct.mriBean = item
            datas.add(ct)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 7 marks PET-CT rows, which also use the mriBean field.
     */
    override fun setPets(pets: ArrayList<MrMriBean>) {
        for (item in pets) {
            val pet = MRListBean(7)
            pet.mriBean = item
            datas.add(pet)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 26 marks magnetic resonance rows, which also use the mriBean field.
     */
    override fun setHcgzs(hcgzs: ArrayList<MrMriBean>) {
        for (item in hcgzs) {
            val hcgz = MRListBean(26)
            hcgz.mriBean = item
            datas.add(hcgz)
        }
        adp.notifyDataSetChanged()
    }

    override fun setJgs(jgs: ArrayList<MrJgBean>) {
        for (item in jgs) {
            val jg = MRListBean(8)
            jg.jg = item
            datas.add(jg)
        }
        adp.notifyDataSetChanged()
    }

    override fun setTumerTags(tumerTags: ArrayList<MrTumerTagBean>) {
        for (item in tumerTags) {
            val tumerTag = MRListBean(9)
            tumerTag.tumerTagBean = item
            datas.add(tumerTag)
        }
        adp.notifyDataSetChanged()
    }

    override fun setEles(eles: ArrayList<MrEleBean>) {
        for (item in eles) {
            val ele = MRListBean(10)
            ele.ele = item
            datas.add(ele)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Bone metabolism uses code 17 and the boneB field, while bone density (setBones) uses code 11
     * and the bone field.
     */
    override fun setBoneBs(bonbs: ArrayList<MrBoneBBean>) {
        for (item in bonbs) {
            val bonbBean = MRListBean(17)
            bonbBean.boneB = item
            datas.add(bonbBean)
        }
        adp.notifyDataSetChanged()
    }

    override fun setFats(fats: ArrayList<MrFatBean>) {
        for (item in fats) {
            val fat = MRListBean(12)
            fat.fat = item
            datas.add(fat)
        }
        adp.notifyDataSetChanged()
    }

    override fun setSugars(sugars: ArrayList<MrSugarBean>) {
        for (item in sugars) {
            val sugarBean = MRListBean(13)
            sugarBean.sugarBean = item
            datas.add(sugarBean)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 27 rows go to MrLabDetailAty in setListener, not to MrOtherDetailAty.
     */
    override fun setOthers(others: ArrayList<MrOtherBean>) {
        for (item in others) {
            val otherBean = MRListBean(27)
            otherBean.other = item
            datas.add(otherBean)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 14 marks nodule puncture rows, which fill jgPunc.
     */
    override fun setJjpuncs(jjpuncs: ArrayList<MrJgPunctureBean>) {
        for (item in jjpuncs) {
            val jgpuncBean = MRListBean(14)
            jgpuncBean.jgPunc = item
            datas.add(jgpuncBean)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 15 marks lymph node puncture rows, which fill lbPunc.
     */
    override fun setLbjPuncs(lbjPuncs: ArrayList<MrLbPuncBean>) {
        for (item in lbjPuncs) {
            val lbPuncBean = MRListBean(15)
            lbPuncBean.lbPunc = item
            datas.add(lbPuncBean)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Gene results arrive as SummaryGeneUpBean and are tagged 16, which opens MrGeneDetailAty.
     */
    override fun setGenes(genes: ArrayList<SummaryGeneUpBean>) {
        for (item in genes) {
            val gene = MRListBean(16)
            gene.gene = item
            datas.add(gene)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 11 with SummaryUpBoneBean; a tap opens MrOtherDetailAty.
     */
    override fun setBones(bones: ArrayList<SummaryUpBoneBean>) {
        for (item in bones) {
            val bone = MRListBean(11)
            bone.bone = item
            datas.add(bone)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * setHearts and the four setters after it all fill otherHeart2Gmzy and differ only in code, 18
     * to 22. Changing one of these codes also means updating the matching logicStart and
     * setListener branches.
     */
    override fun setHearts(hearts: ArrayList<MrHeartBean>) {
        for (item in hearts) {
            val heart = MRListBean(18)
            heart.otherHeart2Gmzy = item
            datas.add(heart)
        }
        adp.notifyDataSetChanged()
    }

    override fun setDynamicHearts(dhearts: ArrayList<MrHeartBean>) {
        for (item in dhearts) {
            val dheart = MRListBean(19)
            dheart.otherHeart2Gmzy = item
            datas.add(dheart)
        }
        adp.notifyDataSetChanged()
    }

    override fun setVibes(vibes: ArrayList<MrHeartBean>) {
        for (item in vibes) {
            val vibe = MRListBean(20)
            vibe.otherHeart2Gmzy = item
            datas.add(vibe)
        }
        adp.notifyDataSetChanged()
    }

    override fun setGmct(gmcts: ArrayList<MrHeartBean>) {
        for (item in gmcts) {
            val gmct = MRListBean(21)
            gmct.otherHeart2Gmzy = item
            datas.add(gmct)
        }
        adp.notifyDataSetChanged()
    }

    override fun setGmzy(gmzys: ArrayList<MrHeartBean>) {
        for (item in gmzys) {
            val gmzy = MRListBean(22)
            gmzy.otherHeart2Gmzy = item
            datas.add(gmzy)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 23 fills otherBlood and leads to MrOtherBloodAty.
     */
    override fun setOtherBlood(otherBloods: ArrayList<MrBloodBean>) {
        for (item in otherBloods) {
            val bloodBean = MRListBean(23)
            bloodBean.otherBlood = item
            datas.add(bloodBean)
        }
        adp.notifyDataSetChanged()
    }

    /**
     * Code 24 fills bodyBean and leads to MrOtherBodyDetailAty.
     */
    override fun setOtherBody(bodys: ArrayList<MrBodyBean>) {
        for (item in bodys) {
            val bodyBean = MRListBean(24)
            bodyBean.bodyBean = item
            datas.add(bodyBean)
        }
        adp.notifyDataSetChanged()
    }

}
