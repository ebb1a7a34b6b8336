/*
 * Lists a patient's earlier inquiries, each row showing the question time and text, and
 * LoadMoreModule lets the library's load-more module page the list. A row click starts
 * OnlineDiagnosisChatAty for that inquiry.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.OnlineDiagnosisChatAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.DiangosisHistoryResponse

/**
 * Earlier inquiries of a patient, a page at a time; a row opens that inquiry's chat as history.
 */
class DiagnosisHistoryListAdp(datas: ArrayList<DiangosisHistoryResponse.Content>) :
    BaseQuickAdapter<DiangosisHistoryResponse.Content, BaseViewHolder>(R.layout.aty_diagnosis_history_item, datas),
    LoadMoreModule {

    init {
        // The listener's position indexes data, giving that row's inquiryId as consultId, and
        // isHistory is always true from this list.
        setOnItemClickListener { _, _, position ->
            context.startActivity(Intent(context, OnlineDiagnosisChatAty::class.java)
                .putExtra("consultId", data[position].inquiryId)
                .putExtra("isHistory", true))
        }
    }

    override fun convert(holder: BaseViewHolder, item: DiangosisHistoryResponse.Content) {
        holder.setText(R.id.itemTime, item.questionTime)
        holder.setText(R.id.itemContent, item.question)
    }
}
