/*
 * Binds photo attachments into a four-column grid and opens PhotoViewMultiAty when a photo is
 * tapped. Each thumbnail is loaded from Urls.illFileType plus the item's ATT_NAME. Margins depend
 * on the column, so the outer edges of the grid stay flush. A tap passes every attachment name, in
 * list order, together with the tapped index.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.PhotoViewMultiAty
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.quavaren.ajzxdoc.loadIOHead

class IllFileDetailPhotoAdp(private val imgs: ArrayList<SurgeryDetailBean.Data.ViewDate.PhotoBean>)
    : BaseQuickAdapter<SurgeryDetailBean.Data.ViewDate.PhotoBean, BaseViewHolder>(R.layout.remote_detail_photo_item, imgs) {

    override fun convert(helper: BaseViewHolder, item: SurgeryDetailBean.Data.ViewDate.PhotoBean) {
        //四列网格，首尾两列不留外侧边距
        val params = helper.itemView.layoutParams as GridLayoutManager.LayoutParams
        // The column is adapterPosition % 4; for example, position 6 is column 2 and gets 5px on
        // both sides. The params are assigned back afterwards so the new margins take effect.
        when (helper.adapterPosition % 4) {
            0 -> {
                params.setMargins(0, 0, 5, 10)
            }
            1 -> {
                params.setMargins(5, 0, 5, 10)
            }
            2 -> {
                params.setMargins(5, 0, 5, 10)
            }
            3 -> {
                params.setMargins(5, 0, 0, 10)
            }
        }
        helper.itemView.layoutParams = params
        val view = helper.getView<ImageView>(R.id.itemIcon)
        view.loadIOHead(Urls.illFileType+item.ATT_NAME)
        helper.itemView.setOnClickListener {
            // The name list is rebuilt from the adapter's current data at tap time. A null
            // ATT_NAME becomes an empty string, so indices stay in line with cp.
            val arrayList = ArrayList<String>()
            data.forEach {
                arrayList.add(it.ATT_NAME?:"")
            }
            val intent = Intent(context, PhotoViewMultiAty::class.java)
            intent.putExtra("imgs",arrayList)
            // The position is read when the tap happens rather than when the row was bound.
            val adapterPosition = helper.adapterPosition
            intent.putExtra("cp",adapterPosition)
            context.startActivity(intent)
        }
    }

}
