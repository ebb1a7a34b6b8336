/*
 * Lists shop articles with title, product names and total price. Each row shows a selected or
 * unselected icon from the item's isSelected flag, and taps on that icon are reported through the
 * adapter's child-click listener.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse

class PushArticalListAdp(private val datas: ArrayList<ShopArticleResponse>) : BaseQuickAdapter<ShopArticleResponse, BaseViewHolder>(R.layout.aty_push_artical_pager_item_child, datas) {
    init {
        addChildClickViewIds(R.id.tagSelect)
    }

    override fun convert(holder: BaseViewHolder, item: ShopArticleResponse) {
        holder.setText(R.id.itemTitle, item.shopArticleName)
                .setText(R.id.itemGoods, item.productNames)
                .setText(R.id.itemPrice, "总价： ￥" + item.totalPrice)
        // A null isSelected counts as not selected.
        holder.getView<ImageView>(R.id.tagSelect).setImageResource(if (item.isSelected == true) R.mipmap.select_yes else R.mipmap.select_no)
    }

}
