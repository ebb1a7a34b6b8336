/*
 * Shows one imaging exam record passed in through the intent: its exam date, a four-column grid of
 * photos, a judgment text and a conclusion text. initView reads the record and the exam type,
 * creates the adapter and sets the title and the two labels for that type. logicStart then fills
 * the views from the record and relies on the adapter that initView created, so initView must run
 * first. Each button passes its text and matching label to DialogContent.
 */
package com.quavaren.ajzx.atys

import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzx.ktbean.modelEntity.MrMriBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.NewPhotoFileAdp
import com.quavaren.ajzxdoc.customview.DialogContent
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import kotlinx.android.synthetic.main.mr_photo_aty.*

class MrPhotoAty : BaseAty<NothingView, NothingPresenter>(), NothingView {
    private lateinit var photoAdp: NewPhotoFileAdp
    private val photos = ArrayList<PhotoAdpBean>()
    private var data: MrMriBean? = MrMriBean()
    private var type = 6
    override fun bindView(): NothingView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.mr_photo_aty
    }

    override fun initView() {
        try {
            // If the extra is missing, is not an MRListBean or has a null mriBean, the exception
            // is swallowed and data keeps the empty MrMriBean it was given when declared.
            data = (intent.getSerializableExtra("data") as MRListBean).mriBean ?: throw NullPointerException()
        } catch (e: Exception) {
        }
        // The default of 6 matches the field, so a missing extra gives the CT labels.
        type = intent.getIntExtra("type", 6)
        photoAdp = NewPhotoFileAdp(photos, true)
        photoList.layoutManager = GridLayoutManager(this, 4)
        photoList.adapter = photoAdp
        // Each branch sets tv1 and tv2 and returns the title; any other type gives an empty title
        // and leaves tv1 and tv2 as they are.
        tvTitle.text = when (type) {
            5 -> {
                tv1.text = "核素显像结果判定"
                tv2.text = "核素显像结论"
                "核素显像"
            }
            6 -> {
                tv1.text = "CT结果判定"
                tv2.text = "CT检查结论"
                "CT报告"
            }
            7 -> {
                tv1.text = "PET-CT结果判定"
                tv2.text = "PET-CT检查结论"
                "PET-CT"
            }
            26 -> {
                tv1.text = "核磁共振结论"
                tv2.text = "核磁共振检查结论"
                "核磁共振"
            }
            else -> ""
        }
    }

    override fun logicStart() {
        data?.let {
            tvExamDay.text = it.examDate ?: ""
            it.photos?.forEach {
                // Inserting at index 0 reverses the order, so photos [a, b, c] show as c, b, a.
                photos.add(0,PhotoAdpBean(it, 1, null))
            }
            photoAdp.notifyDataSetChanged()
            tvJudge.text = it.judge?:""
            // verdict is used first, and conclusion only when verdict is null.
            tvConclusion.text = it.verdict?:it.conclusion?:""
        }
    }

    override fun setListener() {
        // The dialog gets the text currently shown and the label that initView chose for it.
        btConclusion.setOnClickListener { DialogContent(this, tvConclusion.text.toString(), tv2.text.toString()).show() }
        btJudge.setOnClickListener {
            DialogContent(this, tvJudge.text.toString(), tv1.text.toString()).show()
        }
    }
}
