/*
 * Renders a mixed confirmation list in which each TempMultiBean's item type selects one of six
 * layouts registered in init, and convert fills the row according to the holder's view type. Types
 * 1 and 2 set a single text. Types 3, 4 and 5 each attach a nested RecyclerView with its own child
 * adapter and layout manager. Type 6 turns a numeric level into a label.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.ktbean.TempMultiBean

/**
 * The type-to-layout pairs must be registered in init, before any row is bound, because the base
 * adapter inflates each row from this mapping.
 */
class ConfirmInfoAdp(private val datas: ArrayList<TempMultiBean>) : BaseMultiItemQuickAdapter<TempMultiBean, BaseViewHolder>(datas){
    init {
        addItemType(1, R.layout.remote_msg_confirm_head)
        addItemType(2, R.layout.remote_msg_confirm_healthsuggest)
        addItemType(3, R.layout.remote_msg_confirm_curesuggest)
        addItemType(4, R.layout.remote_msg_confirm_exam)
        addItemType(5, R.layout.remote_msg_confirm_bottom)
        addItemType(6, R.layout.remote_msg_confirm_recome)
    }
    override fun convert(helper: BaseViewHolder, item: TempMultiBean) {
        when(helper.itemViewType){
            1->{
                helper.setText(R.id.head_title, item.content)
            }
            2->{
                helper.setText(R.id.itemContent, item.content)
            }
            3->{
                // A new ConfirmInfoCureAdp and layout manager are created on every bind, so a
                // recycled row does not keep the previous item's children; a null mutiDatas gives
                // an empty list.
                val rv = helper.getView<RecyclerView>(R.id.childList)
                val list = arrayListOf<TempBean>()
                item.mutiDatas?.let {
                    list.addAll(it)
                }
                val cureAdp = ConfirmInfoCureAdp(list)
                rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                rv.adapter = cureAdp
            }

            4->{
                helper.setText(R.id.itemTitle, item.name)
                val rv = helper.getView<RecyclerView>(R.id.childList)
                // datas is copied into a fresh ArrayList<String>, the type ConfirmInfoExamAdp
                // requires; null gives an empty two-column grid.
                val list = arrayListOf<String>()
                item.datas?.let {
                    list.addAll(it)
                }
                val adp = ConfirmInfoExamAdp(list)
                rv.adapter = adp
                rv.layoutManager = GridLayoutManager(context, 2)
            }

            5->{
                val rv = helper.getView<RecyclerView>(R.id.childList)
                // When datas is null nothing is assigned, so a recycled row keeps the adapter from
                // its previous bind.
                item.datas?.let {
                    val adp = RemoteConfirmBottomAdp(it)
                    rv.adapter = adp
                    rv.layoutManager = GridLayoutManager(context, 3)
                }
            }
            6->{
                val level = item.level
                // Level 1 shows 无 (none), 2 shows 继续观察 (keep observing) and 3 shows 高风险 (high
                // risk); any other level sets an empty label.
                val levelValue = when (level) {
                    1 -> {
                        "无"
                    }
                    2 -> {
                        "继续观察"
                    }
                    3 -> {
                        " 高风险"
                    }
                    else -> ""
                }
                helper.setText(R.id.itemLevel, levelValue)
                // itemContent shows the content only for level 3 and is cleared for other levels.
                when (level) {
                    3 -> {
                        helper.setText(R.id.itemContent, item.content)
                    }
                    else -> helper.setText(R.id.itemContent, "")
                }
            }

        }
    }


}
