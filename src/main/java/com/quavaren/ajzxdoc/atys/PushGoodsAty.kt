/*
 * Goods come from the presenter in logicStart and arrive in setGoods, which replaces datas in
 * place; the adapter built in initView draws each row from that list. Taps change the items
 * themselves: a row tap toggles isSelected, the minus and plus buttons change num, and each change
 * redraws only that row. Send copies the selected items into a new list for the event.
 */
package com.quavaren.ajzxdoc.atys

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.event.PushArticleEvent
import com.quavaren.ajzxdoc.iview.PushArticalView
import com.quavaren.ajzxdoc.ktbean.response.PushGoodsResponse
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.presenter.PushArticalPresenter
import kotlinx.android.synthetic.main.aty_push_goods.*
import org.greenrobot.eventbus.EventBus

/**
 * Lets the doctor pick goods (and their numbers) to recommend in the chat. Send posts them as a
 * PushArticleEvent with goods, which the open chat screen sends, and closes.
 */
class PushGoodsAty : BaseAty<PushArticalView, PushArticalPresenter>(), PushArticalView {

    private val datas = ArrayList<PushGoodsResponse>()
    private lateinit var adp: BaseQuickAdapter<PushGoodsResponse, BaseViewHolder>

    override fun getLayout(): Int = R.layout.aty_push_goods

    override fun bindView(): PushArticalView = this

    override fun initView() {
        adp = object : BaseQuickAdapter<PushGoodsResponse, BaseViewHolder>(R.layout.item_push_goods, datas) {
            override fun convert(holder: BaseViewHolder, item: PushGoodsResponse) {
                // The shop name and price are preferred over the plain ones. A null num shows as
                // 1, and only isSelected == true shows as checked.
                holder.setText(R.id.itemName, item.shopProductName ?: item.productName)
                    .setText(R.id.itemDes, item.featuresDesc)
                    .setText(R.id.itemPrice, "¥${item.shopProductPrice ?: item.price ?: ""}")
                    .setText(R.id.itemNum, "${item.num ?: 1}")
                    .setImageResource(R.id.itemCheck, if (item.isSelected == true) R.mipmap.select_yes else R.mipmap.select_no)
                loadPic(holder.getView(R.id.itemImg), item.imageTitleUrl)
            }
        }
        // Registering these ids is what routes their taps to the child click listener rather than
        // to the item click.
        adp.addChildClickViewIds(R.id.btMinus, R.id.btAdd)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adp
    }

    override fun setListener() {
        adp.setOnItemClickListener { _, _, position ->
            datas[position].isSelected = datas[position].isSelected != true
            adp.notifyItemChanged(position)
        }
        // The number stays between 1 and the stock, when the stock is known.
        adp.setOnItemChildClickListener { _, view, position ->
            val item = datas[position]
            val num = item.num ?: 1
            when (view.id) {
                R.id.btMinus -> if (num > 1) item.num = num - 1
                // Example: num 3 with stockNum 3 stays 3 and shows the toast; with no stockNum
                // there is no upper bound. Minus at num 1 does nothing.
                R.id.btAdd -> if (item.stockNum == null || num < item.stockNum!!) item.num = num + 1 else Toast("库存不足")
            }
            adp.notifyItemChanged(position)
        }
        btSend.setOnClickListener {
            // Copied into a new ArrayList, so the event holds its own list of the same item
            // objects.
            val selected = ArrayList(datas.filter { it.isSelected == true })
            if (selected.isEmpty()) {
                Toast("请选择您要推荐的商品")
            } else {
                EventBus.getDefault().post(PushArticleEvent(goods = selected))
                finish()
            }
        }
    }

    override fun logicStart() {
        presenter?.getGoods(this)
    }

    override fun setGoods(datas: ArrayList<PushGoodsResponse>) {
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }
}
