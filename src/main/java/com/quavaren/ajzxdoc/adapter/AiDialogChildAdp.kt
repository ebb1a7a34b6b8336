/*
 * Binds one nodule's AI diagnosis record to a row: a title, five labelled feature lines and a
 * verdict line built from inline HTML so that only the verdict text is colored.
 */
package com.quavaren.ajzxdoc.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse

class AiDialogChildAdp(private val datas: ArrayList<AiDetailResponse.Nodule.Diagnose>) :
    BaseQuickAdapter<AiDetailResponse.Nodule.Diagnose,BaseViewHolder>(R.layout.aty_ai_dialog_childitem,datas){
    override fun convert(helper: BaseViewHolder, item: AiDetailResponse.Nodule.Diagnose) {
        helper.setText(R.id.itemTitle,item.noduleName)
        helper.setText(R.id.tv1,"纵横比："+item.aspectRatio)
        helper.setText(R.id.tv2,"边界："+item.sharpnessOfBorder)
        helper.setText(R.id.tv3,"形状："+item.morphologicalRegular)
        helper.setText(R.id.tv4,"回声："+item.echo)
        // A null calcification shows the "无" placeholder instead of an empty value.
        helper.setText(R.id.tv5,"钙化灶："+(item.calcification?:"无"))
        val tv6=helper.getView<TextView>(R.id.tv6)
        // Only a diagnosis of "B", compared ignoring case, gets the benign label in the first
        // color, so "b" also matches. A null or any other code falls to the malignant branch.
        if (item.diagnosis?.equals("B",true)==true){
            tv6.text=Html.fromHtml("AI诊断：<font color='#20CFA2'>良性"+item.aiDiagnoses+"</font>")
        }else{
            tv6.text=Html.fromHtml("AI诊断：<font color='#CF3420'>恶性"+item.aiDiagnoses+"</font>")
        }
    }
}
