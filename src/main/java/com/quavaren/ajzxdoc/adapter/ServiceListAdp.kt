/*
 * Binds service-list rows into one of four row layouts, chosen once by the constructor's type. The
 * init block fixes a single layout id, onCreateDefViewHolder inflates it for every holder, and
 * convert fills that layout's views from the row bean. Each branch turns numeric codes into
 * display text. The face-visit branch instead builds a nested list whose item clicks open
 * IllFileAty with the chosen patient's id.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.SerListBean
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.utils.TimeUtil

/**
 * The list is handed to the base adapter as its data. type should be one of the companion
 * constants, since it picks both the layout and the convert branch for every row.
 */
class ServiceListAdp(
    private val datas: ArrayList<SerListBean.Data.CONRECORD.Row>,
    val type: Int
) :
    BaseQuickAdapter<SerListBean.Data.CONRECORD.Row, BaseViewHolder>(0, datas) {

    /**
     * Layout resource shared by all rows. It is set once in init, and the 0 given to the super
     * constructor is not used because onCreateDefViewHolder reads this field instead.
     */
    private var mLayoutResId = 0

    init {
        // Matching is by value, so a type of 2 matches REMOTE and inflates servicelist_remote.
        if (type == ONLINE) {
            //设置布局文件
            mLayoutResId = R.layout.servicelist_online
        } else if (type == FACE) {
            mLayoutResId = R.layout.servicelist_facelo
        } else if (type == REMOTE) {
            mLayoutResId = R.layout.servicelist_remote
        } else if (type == REMOTEMANAGER) {
            mLayoutResId = R.layout.servicelist_remote_manager
        }
    }

    /**
     * viewType is ignored, so every row of this adapter uses the same layout.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, mLayoutResId)
    }

    /**
     * Branches on the adapter-wide type, not on anything in the row. Each branch touches only view
     * ids that exist in its own layout.
     */
    override fun convert(helper: BaseViewHolder, ious: SerListBean.Data.CONRECORD.Row) {
        when (type) {
            ONLINE -> {
                val tvItemType = helper.getView<TextView>(R.id.tvItemType)
                // CON_TYPE 2, null or any unlisted code falls to else and shows the same free
                // label as 3.
                when (ious?.CON_TYPE) {
                    1 -> {
                        helper.setText(R.id.tvItemType, "付费")
                    }
                    3 -> {
                        helper.setText(R.id.tvItemType, "免费")
                    }
                    5 -> {
                        helper.setText(R.id.tvItemType, "红色初心")
                    }
                    4 -> {
                        helper.setText(R.id.tvItemType, "训练营")
                    }
                    else -> {
                        helper.setText(R.id.tvItemType, "免费")
                    }
                }
                // Text color and background are set in both branches because holders are reused.
                // Without the else branch, a recycled view would keep the training-camp colors of
                // an earlier row.
                if (ious?.CON_TYPE == 4) {
                    //是训练营  需要  改变 颜色
                    tvItemType.setTextColor(Color.parseColor("#20CFA2"));
                    tvItemType.setBackgroundResource(R.drawable.ecffa_2d);
                } else {
                    //其他咨询
                    tvItemType.setTextColor(Color.parseColor("#FE5F0F"));
                    tvItemType.setBackgroundResource(R.drawable.fff5f0_2r);
                }
                helper.setText(R.id.tvInquiryCause, ious?.DISEASE_CONDITION)
                helper.setText(R.id.tvDiseaseCategory, ious?.DISEASE_TYPE)
                // A null avatar URL is passed on as an empty string.
                loadPic(helper.getView(R.id.itemAva),ious?.HEADIMGURL ?:"")
                val statusStr = StringBuilder()//状态
                // The status line is the formatted submit time, a space, then a status word. For
                // example, STATUS 3 with IS_COMMENT 1 gives "<time> 已评价", and STATUS 3 with any
                // other IS_COMMENT gives "<time> 已结束".
                statusStr.append("${TimeUtil.formatSerListTime(ious?.SUBMIT_TIME)} ")
                when (ious?.STATUS) {
                    1 -> {
                        statusStr.append("待回复")
                    }
                    2 -> {
                        statusStr.append("进行中")
                    }
                    3 -> {
                        statusStr.append(
                            if (ious.IS_COMMENT == 1) {
                                "已评价"
                            } else {
                                "已结束"
                            }
                        )
                    }
                    5 -> {
                        statusStr.append("已超时")
                    }
                    6 -> {
                        statusStr.append("已拒绝")
                    }
                    8 -> {
                        statusStr.append("已退款")
                    }
                    else -> {
                        // Codes without a label, such as 4 or 7, are shown as the raw number after
                        // the time.
                        statusStr.append(ious?.STATUS)
                    }
                }
                helper.setText(R.id.itemTime, "${statusStr}")
                helper.setText(R.id.tvUserName, ious?.REAL_NAME)
                // Only IS_OPER 1 counts as operated; 0, null or any other value shows the
                // not-operated text.
                val operStr = if (ious?.IS_OPER == 1) {
                    "已手术"
                } else {
                    "未手术"
                }
                helper.setText(R.id.itemIsOper, operStr)
                val ivRecordSex = helper.getView<ImageView>(R.id.ivRecordSex)
                // Only SEX 1 selects the male icon; every other value, null included, selects the
                // female one.
                if (ious?.SEX == 1) {
                    ivRecordSex.setImageResource(R.mipmap.icon_man)
                } else {
                    ivRecordSex.setImageResource(R.mipmap.icon_women)
                }
            }
            FACE -> {
                // TIME_STAGE is appended directly after the label with no separator.
                helper.setText(R.id.tvDiagnosis, "面诊时间${ious?.TIME_STAGE}")
                // Each face-visit row holds its own inner list. A new child adapter is built on
                // every bind, and the inner list is cleared when INFO is null.
                ious?.INFO?.apply {
                    // Inside apply, this is the row's INFO list, so the child adapter shows this
                    // row's own entries.
                    val faceAdp = FaceChildAdp(this)
                    val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                    // A new layout manager is also set on each bind, together with the new child
                    // adapter.
                    recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    recyclerView?.adapter = faceAdp
                    // The click position indexes the same INFO list that was given to the child
                    // adapter. That entry's PATIENTID is sent under the "pid" key.
                    faceAdp.setOnItemClickListener { _, _, position ->
                        val intent = Intent(context, IllFileAty::class.java)
                        intent.putExtra("pid",ious?.INFO?.get(position)?.PATIENTID)
                        context.startActivity(intent)
                    }
                } ?: run {
                    // Removing the adapter stops a recycled holder from still showing another
                    // row's child items.
                    helper.getView<RecyclerView>(R.id.recyclerView)?.adapter = null
                }
            }

            REMOTE -> {
                helper.setText(R.id.tvUserName, ious?.REAL_NAME)
                helper.setText(R.id.tvDiseaseCategory, ious?.DISEASE_TYPE)
                helper.setText(R.id.itemMark, ious?.MEMO)
                loadPic(helper.getView(R.id.itemAva),ious?.HEADIMGURL ?:"")
                val itemTimeStr = StringBuilder()
                itemTimeStr.append("${TimeUtil.formatSerListTime(ious?.SUBMIT_TIME)} ")
                // Remote rows use a coarser status. 1 and 2 both show pending, 3 shows completed,
                // and any other value leaves only the time and its trailing space.
                when (ious?.STATUS) {
                    3 -> {
                        itemTimeStr.append(
                            "已完成"
                        )
                    }
                    1, 2 -> {
                        itemTimeStr.append(
                            "待回复"
                        )
                    }
                    else -> {
                        itemTimeStr.append(
                            ""
                        )
                    }
                }
                helper.setText(R.id.itemTime, "${itemTimeStr}")
                val operStr = if (ious?.IS_OPER == 1) {
                    "已手术"
                } else {
                    "未手术"
                }
                val ivRecordSex = helper.getView<ImageView>(R.id.ivRecordSex)
                helper.setText(R.id.itemIsOper, operStr)
                if (ious?.SEX == 1) {
                    ivRecordSex.setImageResource(R.mipmap.icon_man)
                } else {
                    ivRecordSex.setImageResource(R.mipmap.icon_women)
                }
                // Adds one label for each exam whose date is non-null, always in the fixed order
                // ultrasound, thyroid, puncture, CT, MRI, other.
                val suNumber = mutableListOf<String>()
                if (ious?.CU_EXAM_DATE != null) {
                    suNumber.add("彩超")
                }
                if (ious?.JG_EXAM_DATE != null) {
                    suNumber.add("甲功五项")
                }
                if (ious?.PUNCTURE_EXAM_DATE != null) {
                    suNumber.add("穿刺")
                }
                if (ious?.CT_EXAM_DATE != null) {
                    suNumber.add("CT")
                }
                if (ious?.MRI_EXAM_DATE != null) {
                    suNumber.add("核磁共振")
                }
                if (ious?.OTHER_EXAM_DATE != null) {
                    suNumber.add("其他项目")
                }
                // With fewer than three labels, all of them are joined with 、 and followed by the
                // count. For example, ultrasound plus CT gives "彩超、CT2份报告", and no dates give
                // "0份报告".
                if (suNumber.size < 3) {
                    val buffer = StringBuffer()
                    suNumber.forEachIndexed { index, _ ->
                        if (index == 0) {
                            buffer.append(suNumber[index])
                        } else {
                            buffer.append("、" + suNumber[index])
                        }
                    }
                    helper.setText(R.id.documentNumber, "${buffer}${suNumber.size}份报告")
                } else {
                    // 只列出前两项报告名称
                    val buffer = StringBuffer()
                    // From three labels up, only indices 0 and 1 are written, followed by the full
                    // count and 等. For example, four dates give "彩超、甲功五项4等份报告".
                    suNumber.forEachIndexed { index, _ ->
                        if (index == 0) {
                            buffer.append(suNumber[index])
                        } else if (index < 2) {
                            buffer.append("、" + suNumber[index])
                        }
                    }
                    helper.setText(R.id.documentNumber, "${buffer}${suNumber.size}等份报告")
                }
            }
            REMOTEMANAGER -> {
                helper.setText(R.id.tvUserName, ious?.REAL_NAME)
                helper.setText(R.id.tvDiseaseCategory, ious?.DISEASE_TYPE)
                loadPic(helper.getView(R.id.itemAva),ious?.HEADIMGURL ?:"")
                val itemTimeStr = StringBuilder()
                // Remote-management rows take their time from START_TIME and their status from
                // FOLLOWUP_STATE. The combined text goes into the itemIsOper view, not itemTime.
                itemTimeStr.append("${TimeUtil.formatSerListTime(ious?.START_TIME)} ")
                when (ious?.FOLLOWUP_STATE) {
                    0 -> {
                        itemTimeStr.append(
                            "待随访"
                        )
                    }
                    1 -> {
                        itemTimeStr.append(
                            "待回复"
                        )
                    }
                    2 -> {
                        itemTimeStr.append(
                            "进行中"
                        )
                    }
                    3 -> {
                        itemTimeStr.append(
                            "已完成"
                        )
                    }
                    4 -> {
                        itemTimeStr.append(
                            "超时未回复"
                        )
                    }
                    5 -> {
                        itemTimeStr.append(
                            "超时未制定"
                        )
                    }
                    6 -> {
                        itemTimeStr.append(
                            "失访"
                        )
                    }
                    else -> {
                        // FOLLOWUP_STATE values outside 0 to 6, or null, leave only the start time
                        // and a trailing space.
                        itemTimeStr.append("")
                    }
                }
                helper.setText(R.id.itemIsOper, "${itemTimeStr}")
                val ivRecordSex = helper.getView<ImageView>(R.id.ivRecordSex)
                if (ious?.SEX == 1) {
                    ivRecordSex.setImageResource(R.mipmap.icon_man)
                } else {
                    ivRecordSex.setImageResource(R.mipmap.icon_women)
                }
            }
        }
    }

    /**
     * Plain vals, not const. REMOTE is 2 and FACE is 3, so the numbers do not follow the order in
     * which they are declared.
     */
    companion object {
        val ONLINE = 1//在线问答
        val FACE = 3//面诊咨询
        val REMOTE = 2//远程就诊
        val REMOTEMANAGER = 4//远程管理
    }
}
