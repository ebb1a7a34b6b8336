/*
 * Displays an existing gene test record passed in the intent extra "data" as an MRListBean.
 * initView pulls out its gene part and attaches a four-column photo grid backed by the photos
 * list. logicStart then fills the text fields and adds the stored photos. logicStart depends on
 * photoAdp, which is created in initView.
 */
package com.quavaren.ajzx.atys

import androidx.recyclerview.widget.GridLayoutManager

import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.NewPhotoFileAdp
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.SummaryGeneUpBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import kotlinx.android.synthetic.main.aty_mr_gene_detail.*

class MrGeneDetailAty:BaseAty<NothingView, NothingPresenter>(),NothingView {
    //选择图片
    private lateinit var photoAdp: NewPhotoFileAdp

    //已经存在的基因检测详情
    private var data = SummaryGeneUpBean()

    // The adapter receives this same list instance, so logicStart changes the list in place
    // instead of handing the adapter a new one.
    private val photos = ArrayList<PhotoAdpBean>()

    override fun getLayout(): Int {
        return R.layout.aty_mr_gene_detail
    }

    override fun initView() {
        try {
            // Any failure here is swallowed: a missing extra, a different type or a null gene.
            // data then keeps its empty default, and every field below shows "".
            data = (intent.getSerializableExtra("data") as MRListBean).gene ?: throw NullPointerException()
       }catch (e:Exception){}

        tvTitle.text = "添加基因检测"
        photoAdp = NewPhotoFileAdp(photos, true)
        photoList.layoutManager = GridLayoutManager(this, 4)
        photoList.adapter = photoAdp
    }

    override fun logicStart() {
        tvExamDay.text = data.examDate ?: ""
        tvBRAF.text = data.braf ?: ""
        tvRAS.text = data.ras ?: ""
        tvTERT.text = data.tert ?: ""
        tvRET.text = data.ret ?: ""
        tvPTEN.text = data.pten ?: ""
        tvNTRK.text = data.ntrk ?: ""
        tvALK.text = data.alk ?: ""
        tvTP53.text = data.tp53 ?: ""

        //添加照片
        if (data.photos != null){
            val l = MedicalRecordConstant.toPhotos(data.photos!!)
            // toPhotos may return null, and then nothing is added. add(0, it) puts each photo at
            // the front, which reverses the order, so a, b, c ends up as c, b, a.
            l?.forEach { photos.add(0,it) }
        }

        // The list was changed after the adapter was attached, so the grid needs this call to
        // redraw.
        photoAdp.notifyDataSetChanged()
    }

    override fun setListener() {

    }

    override fun bindView(): NothingView? {
        return this
    }
}
