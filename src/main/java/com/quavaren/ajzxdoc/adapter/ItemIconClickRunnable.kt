/*
 * Attaches a click listener to one row's icon; each click collects the imgPath of every item in
 * adp.data whose type is not 3, using an empty string where the path is null, and opens
 * PhotoViewMultiAty with that list and the row's position.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.quavaren.ajzxdoc.atys.PhotoViewMultiAty
import com.quavaren.ajzxdoc.customview.BaseViewHolder

internal class ItemIconClickRunnable(private val adp: NewPhotoFileAdp, private val itemIcon: ImageView, private val helper: BaseViewHolder) : Runnable {

    override fun run() {
        itemIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val imgs = ArrayList<String>()
                for (f in adp.data) {
                    if (f.type == 3)
                        continue
                    imgs.add(f.imgPath ?: "")
                }
                val itent = Intent(adp.context, PhotoViewMultiAty::class.java)
                itent.putExtra("imgs", imgs)
                // The position is read when the click happens, not at bind time, so it follows any
                // later move of the holder.
                itent.putExtra("cp", helper.adapterPosition)
                adp.context.startActivity(itent)
            }
        })
    }
}
