/*
 * Displays one ultrasound report taken from the cc field of the MRListBean passed as "data", with
 * its photos in a four-column grid. initView sets up the adapter over photos and decides whether
 * the delete button shows. logicStart fills the text views, adds photos to the shared list, and
 * then refreshes the adapter once. The description and conclusion buttons reopen the displayed
 * text in a DialogContent.
 */
package com.quavaren.ajzx.atys

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.huantansheng.easyphotos.models.album.entity.Photo
import com.quavaren.ajzx.javabean.SummaryColorUpBean
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.NewPhotoFileAdp
import com.quavaren.ajzxdoc.customview.DialogContent
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import kotlinx.android.synthetic.main.mr_cc_detail.*

class MrCCDetailAty : BaseAty<NothingView, NothingPresenter>(), NothingView {
    // 数据
    private var data = SummaryColorUpBean()
    // 列表
    private lateinit var photoAdp: NewPhotoFileAdp
    private val photos = ArrayList<PhotoAdpBean>()
    // 操作类型
    private var type = 4

    override fun getLayout(): Int {
        return R.layout.mr_cc_detail
    }

    override fun initView() {
        tvTitle.text = "彩超报告"

        // 适配器
        photoAdp = NewPhotoFileAdp(photos, true)
        photoList.layoutManager = GridLayoutManager(this, 4)
        photoList.adapter = photoAdp

        // Defaults to 4 when the caller passes no type.
        type = intent.getIntExtra("type", 4)

        // A missing or wrongly typed extra is caught, and a null cc skips the assignment; either
        // way data stays the empty default bean.
        try {
            val mrListBean = intent.getSerializableExtra("data") as MRListBean
            mrListBean.cc?.let {
                this.data = it
            }
        }catch (e: Exception){}

        // The delete button shows only when the report has a non-empty id, so the empty default
        // bean never shows it.
        if (data.id.isNullOrEmpty()){
            btDelete.visibility = View.GONE
        }else{
            btDelete.visibility = View.VISIBLE
        }
    }

    override fun logicStart() {
        data?.let { ccBean ->
            tvExamDay.text = ccBean.examDate ?: ""
            tvRADS.text = ccBean.grade ?: ""
            tvDescription.text = ccBean.describe ?: ""
            tvJBLB.text = ccBean.lymphAbnormal ?: ""
            tvCYJZX.text = ccBean.thyroidAbnormal
            tvConclusion.text = ccBean.verdict

            // Each stored photo is inserted at the front with tag 1, so they end up reversed:
            // stored [a, b, c] shows as c, b, a.
            ccBean.photos?.forEach {photo ->
                photos.add(0, PhotoAdpBean(photo, 1, null))
            }

            val photo =  intent.getParcelableExtra<Photo>("photo")
            if (photo != null){
                // A photo passed in the intent goes ahead of all stored ones, tagged type 4 and
                // paired with the first stored photo, or null when photos is null or empty.
                photos.add(0, PhotoAdpBean(data?.photos?.getOrNull(0), 4 ,photo))
            }
            // One refresh after all insertions, since photos was changed in place under the
            // adapter.
            photoAdp.notifyDataSetChanged()
        }
    }

    override fun bindView(): NothingView {
        return this
    }

    override fun setListener() {
        btDescription.setOnClickListener {
            // The dialog gets the text as currently shown, so a null describe appears as an empty
            // string.
            val s = tvDescription.text.toString()
            val dialogContent = DialogContent(this, s,
                "彩超描述")
            dialogContent.show()
        }

        btConclusion.setOnClickListener {
            val s = tvConclusion.text.toString()
            val dialogContent = DialogContent(this, s,
                "彩超结论")
            dialogContent.show()
        }
    }
}
