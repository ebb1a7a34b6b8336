/*
 * Renders one section's entries with three layouts: type 1 is a value with unit, type 2 a picture
 * grid, type 3 a value without unit. Construction first strips type-2 entries whose listValue is
 * null or empty, working on the caller's list itself, so the caller's beans lose those entries
 * too. Picture entries nest IllFileDetailPhotoAdp in a four-column FullyGridLayoutManager grid.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.customview.FullyGridLayoutManager
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean

/**
 * 病历档案明细列表
 */
class IllFileDetailChildAdp(private val datas: ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>) :
    BaseMultiItemQuickAdapter<SurgeryDetailBean.Data.ViewDate.TypeValue, BaseViewHolder>(datas) {

    init {
        addItemType(1, R.layout.surgery_detail_item)
        addItemType(2, R.layout.surgery_detail_img_item)
        addItemType(3, R.layout.surgery_detail_item2)

        //过滤掉没有图片的图片项
        val deleteL = arrayListOf<SurgeryDetailBean.Data.ViewDate.TypeValue>()
        datas.forEach {
            // itemType also selects the view type, e.g. an entry of type 2 with listValue null or
            // [] is dropped, while one with a single picture stays.
            if (it.itemType == 2 && it.listValue.isNullOrEmpty()) {
                deleteL.add(it)
            }
        }
        datas.removeAll(deleteL)
    }

    override fun convert(helper: BaseViewHolder, item: SurgeryDetailBean.Data.ViewDate.TypeValue) {
        item.let {
            when (helper.itemViewType) {
                1 -> {
                    helper.setText(R.id.itemName, item.itemName)
                    // A null stringValue shows 未填写 alone; a real value is followed by its unit, or
                    // by nothing if unit is null, e.g. 120 with unit mmHg gives "120mmHg", with no
                    // trailing space unlike IFBaseInfoListInnerAdp.
                    helper.setText(
                        R.id.itemTest,
                        "${item.stringValue ?: "未填写"}${if (item.stringValue == "未填写" || item.stringValue == null) "" else (item.unit
                            ?: "")}"
                    )
                }
                2 -> {
                    helper.setText(R.id.itemName, item.itemName)
                    val imgRecy = helper.getView<RecyclerView>(R.id.listView)
                    // Guard only: the constructor already removed type-2 entries that had no
                    // pictures at that time.
                    if (null == it.listValue) {
                        it.listValue = arrayListOf()
                    }
                    it.listValue?.let {
                        imgRecy.adapter = IllFileDetailPhotoAdp(it)
                        // The grid shows four pictures per row.
                        imgRecy.layoutManager = FullyGridLayoutManager(context, 4)
                    }
                }
                3 -> {
                    helper.setText(R.id.itemName, item.itemName)
                    // Type 3 shows the raw value, or 未填写 when null, and never a unit.
                    helper.setText(
                        R.id.itemTest,
                        "${item.stringValue ?: "未填写"}"
                    )
                }
                else -> {}
            }
        }
    }
}
