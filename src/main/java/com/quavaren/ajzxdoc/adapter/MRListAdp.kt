/*
 * Binds a mixed list of MRListBean records into a RecyclerView, one row layout per numeric item
 * type, on top of BaseMultiItemQuickAdapter. The init block registers which layout each type
 * inflates, and convert then fills that layout from the one sub-object of the bean that matches
 * the holder's type. Most types share the mr_cc layout and differ only in which bean field they
 * read, so they write the same three view ids. The adapter keeps no state of its own beyond the
 * list handed to the base class.
 */
package com.quavaren.ajzxdoc.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder

/**
 * The list is passed straight to the base adapter as its data source, and each element's item type
 * picks its branch in convert.
 */
class MRListAdp (private val datas: ArrayList<MRListBean>) :
    BaseMultiItemQuickAdapter<MRListBean, BaseViewHolder>(datas) {
    /**
     * Every type that convert handles is registered here. Layouts are shared: types 4–13, 16–22,
     * 26 and 27 all inflate mr_cc, 14 and 15 inflate mr_puncture, and 23 and 24 inflate mr_blood.
     * A branch in convert may only touch view ids that exist in the layout registered for its
     * type.
     */
    init {
        // item view type -> layout
        addItemType(25, R.layout.mr_surgery)
        //TNM分期
        addItemType(1, R.layout.mr_tnm)
        //I131
        addItemType(2, R.layout.fgm_i131_list_item)
        // Type 3 is the medication-taking record whose views are filled by the third branch of
        // convert.
        addItemType(3, R.layout.illfile_take_list_item)
        addItemType(4, R.layout.mr_cc)
        addItemType(5, R.layout.mr_cc)
        addItemType(26, R.layout.mr_cc)
        addItemType(6, R.layout.mr_cc)
        addItemType(7, R.layout.mr_cc)
        addItemType(8, R.layout.mr_cc)
        addItemType(27, R.layout.mr_cc)
        addItemType(9, R.layout.mr_cc)
        addItemType(10, R.layout.mr_cc)
        addItemType(11, R.layout.mr_cc)
        addItemType(12, R.layout.mr_cc)
        addItemType(13, R.layout.mr_cc)
        // Both puncture types reuse one layout. Convert writes the puncture date into tvExamDate
        // and the judge text into tvCount, not a photo count.
        addItemType(14, R.layout.mr_puncture)
        addItemType(15, R.layout.mr_puncture)
        addItemType(16, R.layout.mr_cc)
        addItemType(17, R.layout.mr_cc)
        addItemType(18, R.layout.mr_cc)
        addItemType(19, R.layout.mr_cc)
        addItemType(20, R.layout.mr_cc)
        addItemType(21, R.layout.mr_cc)
        addItemType(22, R.layout.mr_cc)
        // Both blood-layout types set only the record time and exam date, so this layout is bound
        // without a count view.
        addItemType(23, R.layout.mr_blood)
        addItemType(24, R.layout.mr_blood)
    }

    /**
     * The record-time labels are built by string concatenation and templates passed to setText,
     * which the SetTextI18n lint check would otherwise flag.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MRListBean) {
        // Dispatches on the holder's view type, which is the number registered in init. In most
        // branches a null sub-object skips the whole let or apply block, so no view in that row is
        // written on that bind.
        when (helper.itemViewType) {
            1 -> {
                // The safe call skips the assignment if the layout has no tvRecDate. A null tnms
                // still writes the label, with an empty time after it, and blanks all four TNM
                // fields.
                helper.getView<TextView>(R.id.tvRecDate)?.
                text = "记录时间" + (item.tnms?.createTime ?: "")
                helper.setText(R.id.tvTnmT, item.tnms?.t ?: "")
                helper.setText(R.id.tvTnmN, item.tnms?.n ?: "")
                helper.setText(R.id.tvTnmM, item.tnms?.m ?: "")
                helper.setText(R.id.tvTnmSyz, item.tnms?.ajccLevel ?: "")
            }
            2 -> {
                // If i131 is null, the apply block is skipped and nothing is set. Each null field
                // falls back to "未填写", and toString turns the field's value, whatever its type,
                // into text. For example, a null treatDose shows "未填写".
                with(item) {
                    i131?.apply {
                        helper.setText(R.id.itemRecTime, "记录时间：$createTime")
                        helper.setText(R.id.itemHealTime, (treatDate ?: "未填写").toString())
                        helper.setText(R.id.itemWeight, (treatDose ?: "未填写").toString())
                        helper.setText(R.id.itemSuck, (absorptivity ?: "未填写").toString())
                    }
                }
            }
            3 -> {
                // Unlike most branches, this one reads item.take on every line instead of guarding
                // once. A null take still writes every view: the two flags compare with == true,
                // so null yields "否".
                helper.setText(R.id.tvRecTime, "记录时间:${item.take?.createTime ?: ""}")
                helper.setText(R.id.tvIs, if (item.take?.takeLevothyroxineSodiumTablets == true) "是" else "否")
                helper.setText(R.id.tvBegin, item.take?.beginTakeDate)
                // Empty text is written when either take or its tablet name is null; otherwise the
                // name is shown.
                helper.setText(R.id.mediName, if (item.take != null &&  item.take?.levothyroxineSodiumTabletsName !=null) item.take?.levothyroxineSodiumTabletsName?:"" else "")
                helper.setText(R.id.tvDaily, if (item.take?.dailyDoseTheSame == true) "是" else "否")
                // setGone receives true for loContent only when the tablet flag is exactly true. A
                // false or null flag, or a null take, passes false.
                if (item.take?.takeLevothyroxineSodiumTablets == true) {
                    helper.setGone(R.id.loContent, true)
                } else {
                    helper.setGone(R.id.loContent, false)
                }

            }
            // The count is the photo list size with the "张" suffix. Three photos show "3张", and a
            // null list shows "0张".
            4 -> {
                item.cc?.let { cc ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${cc.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, cc.examDate ?: "")
                        it.setText(R.id.tvCount, "${cc.photos?.size ?: 0}张")
                    }
                }
            }
            // Types 5, 6, 7 and 26 all read mriBean with identical bindings, so an MRI record
            // renders the same under any of these types.
            5 -> {
                item.mriBean?.let { mriBean ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${mriBean.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, mriBean.examDate ?: "")
                        it.setText(R.id.tvCount, "${mriBean.photos?.size ?: 0}张")
                    }
                }
            }
            6, 7 -> {
                item.mriBean?.let { mriBean ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${mriBean.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, mriBean.examDate ?: "")
                        it.setText(R.id.tvCount, "${mriBean.photos?.size ?: 0}张")
                    }
                }
            }
            // Type 8 binds the jg record into the shared mr_cc views in the same way as the other
            // photo-count types.
            8 -> {
                item.jg?.let { jg ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${jg.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, jg.examDate ?: "")
                        it.setText(R.id.tvCount, "${jg.photos?.size ?: 0}张")
                    }
                }
            }
            // Type 9 reads tumerTagBean. The field name is used as it stands in the bean.
            9 -> {
                item.tumerTagBean?.let { tumerTagBean ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${tumerTagBean.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, tumerTagBean.examDate ?: "")
                        it.setText(R.id.tvCount, "${tumerTagBean.photos?.size ?: 0}张")
                    }
                }

            }
            // Types 10 to 13 each read a different bean field but write the same three mr_cc views
            // with the same fallbacks.
            10 -> {
                item.ele?.let { ele ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${ele.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, ele.examDate ?: "")
                        it.setText(R.id.tvCount, "${ele.photos?.size ?: 0}张")
                    }
                }
            }
            11 -> {
                item.bone?.let { bone ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${bone.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, bone.examDate ?: "")
                        it.setText(R.id.tvCount, "${bone.photos?.size ?: 0}张")
                    }
                }
            }
            12 -> {
                item.fat?.let { fat ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${fat.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, fat.examDate ?: "")
                        it.setText(R.id.tvCount, "${fat.photos?.size ?: 0}张")
                    }
                }
            }
            13 -> {
                item.sugarBean?.let { sugarBean ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${sugarBean.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, sugarBean.examDate ?: "")
                        it.setText(R.id.tvCount, "${sugarBean.photos?.size ?: 0}张")
                    }
                }
            }
            // Types 14 and 15 read different puncture records but bind them the same way.
            // tvExamDate gets punctureDate, and tvCount gets judge, or empty text if judge is
            // null.
            14 -> {
                item.jgPunc?.let { jgPunc ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${jgPunc.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, jgPunc.punctureDate ?: "")
                        it.setText(R.id.tvCount, jgPunc.judge ?: "")
                    }
                }
            }
            15 -> {
                item.lbPunc?.let { lbPunc ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${lbPunc.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, lbPunc.punctureDate ?: "")
                        it.setText(R.id.tvCount, lbPunc.judge ?: "")
                    }
                }
            }

            // Types 16 and 17 follow the same photo-count pattern, reading gene and boneB.
            16 -> {
                item.gene?.let { gene ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${gene.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, gene.examDate ?: "")
                        it.setText(R.id.tvCount, "${gene.photos?.size ?: 0}张")
                    }
                }
            }

            17 -> {
                item.boneB?.let { boneB ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${boneB.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, boneB.examDate ?: "")
                        it.setText(R.id.tvCount, "${boneB.photos?.size ?: 0}张")
                    }
                }
            }

            // Types 18 through 22 all read the same otherHeart2Gmzy field with identical bindings,
            // so these five types differ only in their type number.
            18 -> {
                item.otherHeart2Gmzy?.let { heart ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${heart.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, heart.examDate ?: "")
                        it.setText(R.id.tvCount, "${heart.photos?.size ?: 0}张")
                    }
                }
            }
            19 -> {
                item.otherHeart2Gmzy?.let { heart ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${heart.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, heart.examDate ?: "")
                        it.setText(R.id.tvCount, "${heart.photos?.size ?: 0}张")
                    }
                }
            }
            20 -> {
                item.otherHeart2Gmzy?.let { heart ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${heart.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, heart.examDate ?: "")
                        it.setText(R.id.tvCount, "${heart.photos?.size ?: 0}张")
                    }
                }
            }
            21 -> {
                item.otherHeart2Gmzy?.let { heart ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${heart.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, heart.examDate ?: "")
                        it.setText(R.id.tvCount, "${heart.photos?.size ?: 0}张")
                    }
                }
            }
            22 -> {
                item.otherHeart2Gmzy?.let { heart ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${heart.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, heart.examDate ?: "")
                        it.setText(R.id.tvCount, "${heart.photos?.size ?: 0}张")
                    }
                }
            }
            // Types 23 and 24 read otherBlood and bodyBean and set only the record time and exam
            // date.
            23 -> {
                item.otherBlood?.let { otherBlood ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${otherBlood.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, otherBlood.examDate ?: "")
                    }
                }
            }
            24 -> {
                item.bodyBean?.let { bodyBean ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${bodyBean.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, bodyBean.examDate ?: "")
                    }
                }
            }

            // Type 25 uses its own surgery layout with hospital, count and date views. Every null
            // value falls back to empty text, which implies surgeryCount is text rather than a
            // number.
            25 -> {
                item.surgery?.let { surgery ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${surgery.createTime?:""}")
                        it.setText(R.id.tvHospitalName, surgery.surgeryHospitalName?:"")
                        it.setText(R.id.tvSurgeryCount, surgery.surgeryCount?:"")
                        it.setText(R.id.tvDate, surgery.surgeryDate?:"")
                    }
                }
            }
            // Type 27 reads the other field into mr_cc with the same photo-count fallback.
            27 -> {
                item.other?.let { other ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${other.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, other.examDate ?: "")
                        it.setText(R.id.tvCount, "${other.photos?.size ?: 0}张")
                    }
                }
            }

            // Type 26 is bound identically to types 5, 6 and 7 from mriBean, even though it is
            // registered separately in init.
            26 -> {
                item.mriBean?.let { mriBean ->
                    helper.also {
                        it.setText(R.id.tvRecDate, "记录时间:${mriBean.createTime ?: ""}")
                        it.setText(R.id.tvExamDate, mriBean.examDate ?: "")
                        it.setText(R.id.tvCount, "${mriBean.photos?.size ?: 0}张")
                    }
                }
            }
        }


    }
}
