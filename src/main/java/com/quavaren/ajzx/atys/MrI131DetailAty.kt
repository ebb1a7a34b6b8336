/*
 * Shows a read-only view of one I131 treatment record passed in the launching Intent as an
 * MRListBean under "data". initView extracts the i131 bean and builds two checkbox grids and a
 * photo grid over in-memory lists. logicStart then passes the bean to setDetail, which ticks
 * matching entries, fills the text views and adds the photos. setDetail edits the same lists the
 * adapters wrap, so those adapters must already exist when it runs.
 */
package com.quavaren.ajzx.atys

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.quavaren.ajzx.javabean.SummaryI131UpBean
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.AddI131CbAdp
import com.quavaren.ajzxdoc.adapter.NewPhotoFileAdp
import com.quavaren.ajzxdoc.customview.FullyGridLayoutManager
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.modelEntity.AddI131DetailBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter

import kotlinx.android.synthetic.main.mr_i131_detail.*

import java.util.Calendar

class MrI131DetailAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    /**
     * Starts as an empty bean and is replaced in initView when the extra holds an i131 record;
     * logicStart always passes this field to setDetail.
     */
    private var i131Data: SummaryI131UpBean = SummaryI131UpBean()

    /**
     * Adverse-reaction options shown in listView; the "其他" entry must stay in this list because
     * setDetail reads it with [0].
     */
    private val datas = ArrayList<AddI131DetailBean.Data.ADVERSEEVENTLISTBean>()
    /**
     * Options shown in listView0 and matched against the record's purposes; a purpose with no
     * matching entry is not shown anywhere.
     */
    private val datas0 = ArrayList<AddI131DetailBean.Data.ADVERSEEVENTLISTBean>()
    private lateinit var cbAdp: AddI131CbAdp
    private lateinit var cbAdp0: AddI131CbAdp
    private val ysorNo = ArrayList<String>()
    private val photos = ArrayList<PhotoAdpBean>()
    private lateinit var photoAdp: NewPhotoFileAdp
    private var calender: Calendar? = null

    override fun bindView(): NothingView = this

    override fun getLayout(): Int = R.layout.mr_i131_detail

    override fun initView() {
        try {
            // A missing extra, a failed cast or a null i131 throws here and is swallowed, so the
            // empty default bean is kept.
            i131Data = (intent.getSerializableExtra("data") as MRListBean).i131!!
        } catch (e: Exception) {
        }

        datas0.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "清灶"))
        datas0.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "清甲"))
        datas0.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "辅助治疗"))

        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "颌下腺和腮腺肿胀"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "颈部肿胀"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "颈部疼痛"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "咽部不适"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "鼻泪管阻塞"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "口干"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "味觉改变"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "乏力"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "恶心"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "呕吐"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "腹泻"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "肺纤维化"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "骨髓抑制"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "造血功能异常"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "生殖腺损伤"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "并发其他肿瘤"))
        datas.add(AddI131DetailBean.Data.ADVERSEEVENTLISTBean(0, "其他"))

        ysorNo.add("是")
        ysorNo.add("否")

        tvTitle.text = "I131治疗"

        // Each adapter wraps a list that setDetail edits in place, so calling notifyDataSetChanged
        // afterwards is enough to redraw it.
        cbAdp = AddI131CbAdp(datas)
        listView.layoutManager = FullyGridLayoutManager(this, 3)
        listView.adapter = cbAdp

        cbAdp0 = AddI131CbAdp(datas0)
        listView0.layoutManager = FullyGridLayoutManager(this, 3)
        listView0.adapter = cbAdp0
        listView0.isNestedScrollingEnabled = false
        listView.isNestedScrollingEnabled = false

        calender = Calendar.getInstance()
        photoAdp = NewPhotoFileAdp(photos, true)
        photoList.layoutManager = GridLayoutManager(this, 4)
        photoList.adapter = photoAdp
    }

    override fun setListener() {

    }

    override fun logicStart() {
        setDetail(i131Data)
    }

    /**
     * Relies on the lateinit adapters created in initView. A null bean leaves every view as laid
     * out. Matching is exact string equality on value, so a stored label that differs in any
     * character counts as unmatched.
     */
    fun setDetail(i131DetailBean: SummaryI131UpBean?) {
        if (i131DetailBean != null) {
            i131DetailBean.purposes?.let {
                for (aa in it) {
                    // filter/map runs only for its side effect: every entry whose value equals aa
                    // gets isChecked = 1.
                    datas0.filter { it.value == aa }.map { it.isChecked = 1 }
                    cbAdp0.notifyDataSetChanged()
                }
            }
            i131DetailBean.adverseReactions?.let {
                for (aa in it) {
                    datas.filter { it.value == aa }.map { it.isChecked = 1 }
                    cbAdp.notifyDataSetChanged()
                }
            }

            tvTreatTime.text = i131DetailBean.treatDate
            etTreatDose.text = i131DetailBean.treatDose
            et24Hours.text = i131DetailBean.absorptivity//24小时内碘摄取率
            // A null useI131 shows empty text rather than either answer.
            tvIsI131.text = when (i131DetailBean.useI131) {
                true -> "是"
                false -> "否"
                else -> ""
            }
            etTreatCount.text = i131DetailBean.treatCount
            i131DetailBean.photos?.forEach {
                // Inserting at index 0 reverses the stored order: photos [p1, p2, p3] end up as
                // [p3, p2, p1].
                photos.add(0, PhotoAdpBean(it, 1))
            }
            photoAdp.notifyDataSetChanged()
            // Reactions not in the predefined list are shown as "other" with free text
            var a = false
            i131DetailBean.adverseReactions?.let {
                for (bb in it) {
                    // A stored reaction with no predefined label ticks "其他" and is shown in
                    // etOther. With several such reactions all of them are listed in the field.
                    if (datas.filter { it.value == bb }.size == 0) {
                        // [0] assumes "其他" is present in datas; without that entry this line
                        // throws.
                        datas.filter { it.value == "其他" }[0].isChecked = 1
                        etOther.visibility = View.VISIBLE
                        // Example: unmatched reactions A then B give "A" after the first and "A、B"
                        // after the second.
                        etOther.setText(if (a) "${etOther.text}、$bb" else bb)
                        a = true
                    }
                }
            }
            // A reaction stored literally as "其他" matched a label above, so it stays checked
            // here with the field hidden.
            if (!a) {
                // The != true test also covers a null adverseReactions list, which unchecks "其他".
                if (i131DetailBean.adverseReactions?.contains("其他") != true) {
                    datas.filter { it.value == "其他" }[0].isChecked = 0
                }
                etOther.visibility = View.GONE
                etOther.setText("")
            }
        }
    }

}
