/*
 * Shows one examination entry of a medical record together with its photos, either bone density
 * (type 11) or one of the heart examinations (types 18 to 22). initView reads the type, sets up a
 * four-column photo grid over the photos list and loads the bean for that type from the intent.
 * logicStart calls setData, which uses the same type test to fill the text fields and to add the
 * decoded photos before refreshing the grid.
 */
package com.quavaren.ajzx.atys

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzx.javabean.SummaryUpBoneBean
import com.quavaren.ajzx.ktbean.modelEntity.MRListBean
import com.quavaren.ajzx.ktbean.modelEntity.MrHeartBean
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.MedicalRecordConstant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.NewPhotoFileAdp
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.modelEntity.PhotoAdpBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter

/*

 * 添加其他
*/
class MrOtherDetailAty: BaseAty<NothingView, NothingPresenter>(), NothingView {
    /**
     * The value is 11 both here and when the intent has no "type" extra. Any other value makes
     * this screen read the otherHeart2Gmzy entry instead of bone.
     */
    private var type: Int = 11
    /**
     * This is assigned in initView, and setData calls notifyDataSetChanged on it, so calling
     * setData before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var photoAdp: NewPhotoFileAdp
    private val photos = ArrayList<PhotoAdpBean>()
    private var boneBean: SummaryUpBoneBean = SummaryUpBoneBean(null, null,
        null, null, null, null, null, null)

    /**
     * This all-null default lets setData run for heart types even when the otherHeart2Gmzy entry
     * could not be loaded.
     */
    private var data: MrHeartBean = MrHeartBean(null,
        null,null,null, null)

    override fun initView() {
        type = intent.getIntExtra("type", 11)
        photoAdp = NewPhotoFileAdp(photos, true)
        findViewById<RecyclerView>(R.id.photoList).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.photoList).adapter = photoAdp
        // A missing extra, a wrong type or a null entry throws inside this block, and the empty
        // catch leaves the matching default bean in place.
        try {
            if (type == 11) {
                val temp = intent.getSerializableExtra("data") as MRListBean
                boneBean = temp.bone!!
            } else {
                val temp = intent.getSerializableExtra("data") as MRListBean
                data = temp.otherHeart2Gmzy!!
            }
        } catch (e: Exception) {
        }


        // Only type 11 shows the btT and btZ rows and relabels tv1. Types outside 11 and 18 to 22
        // leave the title unchanged.
        when(type){
            11-> {
                findViewById<RelativeLayout>(R.id.btT).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.btZ).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv1).text = "骨密度结论"
                findViewById<TextView>(R.id.tvTitle).text = "添加骨密度"
            }
            18-> findViewById<TextView>(R.id.tvTitle).text = "添加心电图"
            19-> findViewById<TextView>(R.id.tvTitle).text = "添加动态心电图"
            20-> findViewById<TextView>(R.id.tvTitle).text = "添加心脏超声"
            21-> findViewById<TextView>(R.id.tvTitle).text = "添加冠脉CT"
            22-> findViewById<TextView>(R.id.tvTitle).text = "添加冠脉造影"
        }

    }

    override fun logicStart() {
        setData()
    }

    private fun setData() {
        // This test matches the branch in initView, so each type reads the same bean that was
        // loaded for it.
        if (type != 11 ){
            findViewById<TextView>(R.id.tvResult).text = data.judge ?: ""
            findViewById<TextView>(R.id.tvExamDay).text = data.examDate ?: ""
            data?.let {
                it.photos?.let { it1 ->
                    MedicalRecordConstant.toPhotos(it1)?.let {
                            it2 ->
                        for (i in it2)
                            // Inserting each photo at index 0 reverses their order. For example,
                            // decoded photos a, b, c become c, b, a.
                            photos.add(0, i)
                    }
                }
            }
            // The adapter is told to redraw after the list has been filled, so the new photos
            // appear in the grid.
            photoAdp.notifyDataSetChanged()
        } else {
            findViewById<TextView>(R.id.tvExamDay).text = boneBean.examDate ?: ""
            findViewById<TextView>(R.id.tvT).text = boneBean.tSource
            findViewById<TextView>(R.id.tvZ).text = boneBean.zSource
            findViewById<TextView>(R.id.tvResult).text = boneBean.judge ?: ""
            boneBean?.let {
                it.photos?.let { it1 ->
                    MedicalRecordConstant.toPhotos(it1)?.let {
                            it2 ->
                        for (i in it2)
                            // Bone photos are prepended in the same way as heart photos, so they
                            // also end up in reverse order.
                            photos.add(0, i)
                    }
                }
            }
            photoAdp.notifyDataSetChanged()

        }

    }

    override fun getLayout(): Int {
        return R.layout.aty_mr_other
    }

    override fun setListener() {
    }

    override fun bindView(): NothingView {
        return this
    }
}
