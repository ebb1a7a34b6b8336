package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.loadPic

/**
 * 病历照片网格：shows each photo by its imgPath; tapping one opens the gallery at it
 * (ItemIconClickRunnable). With isLook the grid is read-only; otherwise each photo has a delete
 * button that removes it.
 */
class NewPhotoFileAdp(private val photos: ArrayList<PhotoAdpBean>, private val isLook: Boolean) :
    BaseQuickAdapter<PhotoAdpBean, BaseViewHolder>(R.layout.aty_remotemanager_photo_manager, photos) {

    override fun convert(holder: BaseViewHolder, item: PhotoAdpBean) {
        val itemIcon = holder.getView<ImageView>(R.id.itemIcon)
        itemIcon.loadPic(item.imgPath)
        val btDelete = holder.getView<ImageView>(R.id.btDelete)
        btDelete.visibility = if (isLook) View.GONE else View.VISIBLE
        btDelete.setOnClickListener {
            val position = holder.adapterPosition
            if (position in data.indices) removeAt(position)
        }
        itemIcon.post(ItemIconClickRunnable(this, itemIcon, holder))
    }
}
