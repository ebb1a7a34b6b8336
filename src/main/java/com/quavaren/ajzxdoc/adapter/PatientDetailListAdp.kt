/*
 * Binds a patient's mixed history records, one row per record, choosing a layout by the item type
 * registered in init and then filling the row in convert. Every row first gets a short or full
 * creation date. Its type then selects which status codes are turned into status text and which
 * extra fields are shown. Types -1 and 1 share one layout, but only type 1 has a branch in
 * convert, so -1 rows show just the date.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.PatientDetailBean
import com.quavaren.ajzxdoc.utils.TimeUtil

/**
 * The adapter is built on the list passed in, so changing that list and then notifying the adapter
 * changes the rows shown.
 */
class PatientDetailListAdp(private val datas:ArrayList<PatientDetailBean.Data>):BaseMultiItemQuickAdapter<PatientDetailBean.Data,BaseViewHolder>(datas){
    /**
     * Each item's type must match one of these keys to get a layout; unlisted types are not
     * registered here.
     */
    init {
        addItemType(-1, R.layout.patient_detail_remotemanager)
        addItemType(1, R.layout.patient_detail_remotemanager)
        addItemType(2, R.layout.patient_detail_face)
        addItemType(3, R.layout.patient_detail_online)
        addItemType(4, R.layout.patient_detail_remote)
    }

    /**
     * The same row-to-layout mapping decides both the layout and the when branch below, so the
     * view ids set in a branch must exist in that type's layout.
     */
    override fun convert(helper: BaseViewHolder, item: PatientDetailBean.Data) {
        // CREATE_TIME is parsed with the given pattern into a stamp, which both format calls below
        // reuse.
        val paramsTime=TimeUtil.timeStrTo10Stamp(item!!.CREATE_TIME, "yyyy-MM-dd hh:mm:ss")
        // Dates in the current year drop the year and show as month/day; older dates keep the
        // four-digit year.
        if (TimeUtil.getFormat(paramsTime, "yyyy") == TimeUtil.getFormat(System.currentTimeMillis(), "yyyy")){
            helper!!.setText(R.id.itemTime, TimeUtil.getFormat(paramsTime, "M/d"))
        }else{
            helper!!.setText(R.id.itemTime, TimeUtil.getFormat(paramsTime, "yyyy/M/d"))
        }
        // Any type without a branch, such as -1, keeps only the date set above.
        when(helper!!.itemViewType){
            4->{
                // Status codes outside the listed values show an empty label rather than failing.
                helper.setText(R.id.itemStauts, when(item!!.STATUS){
                    0 -> "待支付"
                    1 -> "待提交"
                    2 -> "待回复"
                    3 -> "已回复"
                    -1 -> "已取消"
                    -2 -> "已退款"
                    -3 -> "申请退款"
                    -4 -> "未支付关闭"
                    else -> ""
                })
                helper.setText(R.id.tvMark, item!!.MEMO)
               // Each exam whose date is non-null adds its report name, in this fixed order, so
               // the list holds zero to six names.
               val imagesList=ArrayList<String>()
               if (item!!.CU_EXAM_DATE != null){
                   imagesList.add("彩超")
               }
               if (item!!.JG_EXAM_DATE != null){
                   imagesList.add("甲功五项")
               }
               if (item!!.PUNCTURE_EXAM_DATE != null){
                   imagesList.add("穿刺")
               }
               if (item!!.CT_EXAM_DATE != null){
                   imagesList.add("CT")
               }
               if (item!!.MRI_EXAM_DATE != null){
                   imagesList.add("核磁共振")
               }
               if (item!!.OTHER_EXAM_DATE != null){
                   imagesList.add("其他项目")
               }
                    // With two names, for example 彩超 and CT, the text becomes "彩超、CT2份报告"; with
                    // none it is just the count 0 followed by the suffix.
                    if(imagesList.size<3){
                        val str = StringBuffer()
                        imagesList.forEachIndexed{index, s ->
                            if (index == 0) {
                                str.append(imagesList.get(index))
                            } else {

                                str.append("、" + imagesList.get(index))
                            }
                        }
                        helper.setText(R.id.reportTv, str.toString() + imagesList.size + "份报告")

                    }else{
                        // With three or more names, only the first two are joined and the full
                        // count follows, so four reports give "彩超、甲功五项4等份报告".
                        val str = StringBuffer()
                        // only the first two report names are listed
                        imagesList.forEachIndexed { index, s->
                            if (index == 0) {
                                str.append(imagesList.get(index))
                            } else if(index<2){
                                str.append("、" + imagesList.get(index))
                            }
                        }
                        helper.setText(R.id.reportTv, str.toString() + imagesList.size + "等份报告")
                    }

            }
            // Face-visit rows know only statuses 0 and 1 and show CONDI as the visit time.
            2->{

                /*--0：未面诊
                1：已面诊
                */
                helper.setText(R.id.itemStauts, when(item!!.STATUS){
                    0 -> "未面诊"
                    1 -> "已面诊"
                    else -> ""
                })
                helper.setText(R.id.faceTime, "面诊时间:${item!!.CONDI.toString()}")
            }
            3->{
                // Online-consult rows use their own status code table, so the same number means
                // something different here than in the type 4 table.
                helper.setText(R.id.itemStauts, when(item!!.STATUS){
                    0 -> "待支付"
                    1 -> "待回复"
                    2 -> "进行中"
                    3 -> "已结束"
                    4 -> "未支付关闭"
                    5 -> "超时退款/超时"
                    6 -> "医生拒绝"
                    7 -> "申请退款"
                    8 -> "已退款"
                    else -> ""
                })
                helper.setText(R.id.itemTimes, "病情描述:${item!!.CONDI.toString()}")
            }
            1->{
                // Follow-up rows show the visit number from TIMES and the planned day, with
                // PLAN_DAY placed after the label as it is.
                helper.setText(R.id.itemStauts, when(item!!.STATUS){
                    0 -> "待随访"
                    1 -> "待回复"
                    2 -> "进行中"
                    3 -> "已完成"
                    4 -> "超时未回复"
                    5 -> "超时"
                    6 -> "失访"
                    else -> ""
                })
                helper.setText(R.id.itemTimes, "第${item.TIMES}次随访")
                helper.setText(R.id.itemPlan, "计划随访时间："+item.PLAN_DAY)
            }
        }
    }
}
