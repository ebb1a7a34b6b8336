/*
 * Binds each check report into a row with its name, a 检查日期-prefixed date and a nested four-column
 * photo grid. The grid gets a fresh layout manager and RemoteDetailPhotoAdp on every bind, built
 * from that report's pictures.
 */
package com.quavaren.ajzxdoc.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.RemoteDetailBean

class RemoteDetailFileListAdp(private val datas: ArrayList<RemoteDetailBean.Data.ViewDate.Check>) : BaseQuickAdapter<RemoteDetailBean.Data.ViewDate.Check, BaseViewHolder>(R.layout.remote_detail_file_item, datas) {
  override fun convert(helper: BaseViewHolder, item: RemoteDetailBean.Data.ViewDate.Check) {
    helper.setText(R.id.itemName, item.reportName)
    helper.setText(R.id.itemTime, "检查日期:${item.checkDate}")

    helper.getView<RecyclerView>(R.id.photoList)?.apply {
      layoutManager = GridLayoutManager(this@RemoteDetailFileListAdp.context, 4)
      // A null picList gives an empty grid, and null entries become empty strings so the photo
      // adapter gets no nulls.
      val list = ArrayList<String>().apply { item.picList?.forEach { add(it ?: "") } }
      adapter = RemoteDetailPhotoAdp(list)
    }
  }
}
