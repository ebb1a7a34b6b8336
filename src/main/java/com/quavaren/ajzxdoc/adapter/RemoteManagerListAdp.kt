/*
 * Binds each patient follow-up record to one list row. It first picks the time line and the status
 * label from followState. It then decides which detail sections to show from type. For type 2, the
 * question and uploaded-report sections each appear only when their data is non-empty, and the
 * enclosing loJin section is hidden when both are hidden. Any other type hides the question, shows
 * the report section and fills it with a fixed label chosen by isSurgenyReport.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.PatientListBean
import com.quavaren.ajzxdoc.setDelayClickListener

class RemoteManagerListAdp(private val datas:ArrayList<PatientListBean.Data>):BaseQuickAdapter<PatientListBean.Data,BaseViewHolder>(R.layout.remote_manager_list_item,datas) {
    override fun convert(helper: BaseViewHolder, item: PatientListBean.Data) {
        // followState 0 shows planDay as the next visit time. State 5 or null shows startTime as
        // the application time, and any other state shows startTime as the visit time.
        when(item?.followState){
            0 -> {
                helper?.setText(R.id.itemTime,"下次随访时间:${item?.planDay}")
            }
            5, null -> {
                helper?.setText(R.id.itemTime,"申请时间:${item?.startTime}")
                when(item?.isSurgenyReport){
                    0->{}
                    1->{}
                    else ->{}
                }
            }
            else ->{
                helper?.setText(R.id.itemTime,"随访时间:${item?.startTime}")
            }
        }
        // States 0 to 4 each map to a fixed status label, while 5 and any unknown or null state
        // leave the status text empty.
        helper?.setText(R.id.itemStatus,when(item?.followState){
            0->{
                "待随访"
            }
            1->{
                "待回复"
            }
            2->{
                "进行中"
            }
            3->{
                "已完成"
            }
            4->{
                "已失访"
            }
            5->{
                ""
            }
            else ->{
                ""
            }
        })
        // The section views are fetched once so that the visibility set on them can be read back
        // further down.
        val loQues = helper?.getView<View>(R.id.loQue)
        val loPros = helper?.getView<View>(R.id.loPro)
        val loDrs = helper?.getView<View>(R.id.loDr)
        when(item?.type){
            2->{
                // A null or empty question hides the question row instead of showing blank text.
                if (item?.question.isNullOrEmpty()){
                    loQues?.visibility =  View.GONE
                } else {
                    loQues?.visibility =  View.VISIBLE
                    helper?.setText(R.id.itemQues,item?.question)
                }
                if (item?.uploadReport.isNullOrEmpty()){
                    loPros?.visibility =  View.GONE
                } else {
                    loPros?.visibility =  View.VISIBLE
                    // Report names are joined with 、 between them, so [a, b, c] becomes a、b、c;
                    // index 0 is appended without a separator.
                    val build = StringBuilder()
                    item?.uploadReport?.forEachIndexed { index, s ->
                        when(index){
                            0 ->{
                                build.append(s)
                            }
                            else ->{
                                build.append("、"+s)
                            }
                        }
                    }
                    helper?.setText(R.id.itemPro,"${build}")
                }
                // Hide the whole section when neither question nor reports are shown
                if (loQues?.visibility == View.GONE && loPros?.visibility == View.GONE){
                    // setGone(id, true) sets the view to GONE and false sets it to VISIBLE.
                    helper?.setGone(R.id.loJin,true)
                } else {
                    helper?.setGone(R.id.loJin,false)
                }
            }
            else ->{
                // Types other than 2, including a null type, never show the question row and
                // always show the report row and loJin.
                loQues?.visibility = View.GONE
                loPros?.visibility = View.VISIBLE
                helper?.setGone(R.id.loJin,false)
                // Only isSurgenyReport equal to 1 gets the report label; 0, null or any other
                // value falls back to the "none" text.
                when(item?.isSurgenyReport){
                    1 ->{
                        helper?.setText(R.id.itemPro,"手术报告")
                    }
                    else ->{
                        helper?.setText(R.id.itemPro,"无")
                    }
                }
            }
        }
        if (item?.risk_of_recurrence==null || item?.risk_of_side_effect==null){
            helper?.setGone(R.id.loDr,true)
           loDrs?.setDelayClickListener {  }
        } else {
            helper?.setGone(R.id.loDr,true)
        }
    }
}
