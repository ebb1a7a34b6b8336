/*
 * Binds each TempBean of the cure-suggestion child list to one row, with its name in itemName and
 * its content in content; ConfirmInfoAdp builds it for type-3 rows.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempBean

class ConfirmInfoCureAdp(private val datas: ArrayList<TempBean>) : BaseQuickAdapter<TempBean, BaseViewHolder>(R.layout.remote_msg_confirm_curesuggest_item, datas){
    override fun convert(helper: BaseViewHolder, item: TempBean) {
        helper.setText(R.id.itemName, item.name)
        helper.setText(R.id.content, item.content)
    }

}
