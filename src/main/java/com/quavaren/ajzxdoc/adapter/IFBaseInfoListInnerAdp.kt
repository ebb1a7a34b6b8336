/*
 * Binds the single entries of one basic-info group, with layouts registered for view types 1 and
 * 3. Both types fill itemName and an itemTest value text in exactly the same way; they differ only
 * in layout.
 */
package com.quavaren.ajzxdoc.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.javabean.IFBaseInfoBean

/**
 * 基本信息列表里的单项
 */
class IFBaseInfoListInnerAdp(private val datas: ArrayList<IFBaseInfoBean.Data.ViewDate.TypeValue>) :
    BaseMultiItemQuickAdapter<IFBaseInfoBean.Data.ViewDate.TypeValue, BaseViewHolder>(datas) {

    init {
        addItemType(1, R.layout.ifbaseinfo_list_inner_item)
        addItemType(3, R.layout.ifbaseinfo_list_inner_item2)
    }

    override fun convert(helper: BaseViewHolder, item: IFBaseInfoBean.Data.ViewDate.TypeValue) {
        item.let {
            when (helper.itemViewType) {
                1 -> {
                    helper.setText(R.id.itemName, item.itemName)
                    // Value text: a null stringValue shows 未填写 with no unit; otherwise the value
                    // is followed by unit, or by nothing if unit is null, and then a trailing
                    // space, e.g. 5.2 with unit mmol/L gives "5.2mmol/L ". A stored value equal to
                    // 未填写 also drops the unit.
                    helper.setText(
                        R.id.itemTest,
                        "${item.stringValue ?: "未填写"}${if ((item.stringValue ?: "未填写") == "未填写") "" else (item.unit
                            ?: "")} "
                    )
                }
                3 -> {
                    helper.setText(R.id.itemName, item.itemName)
                    helper.setText(
                        R.id.itemTest,
                        "${item.stringValue ?: "未填写"}${if ((item.stringValue ?: "未填写") == "未填写") "" else (item.unit
                            ?: "")} "
                    )
                }
                else -> {}
            }
        }
    }
}
