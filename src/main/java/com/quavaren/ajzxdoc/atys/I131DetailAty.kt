/*
 * Shows one I131 treatment record. initView reads the "id" and "pid" extras and sets up a
 * four-column photo grid. logicStart asks the presenter for the record using pid and that id. The
 * setDetail callback then fills the text fields and appends the photos.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.IllFileDetailPhotoAdp
import com.quavaren.ajzxdoc.iview.I131DetailView
import com.quavaren.ajzxdoc.ktbean.I131DetailBean
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean
import com.quavaren.ajzxdoc.presenter.I131DetailPresenter

import kotlinx.android.synthetic.main.aty_i131_detail.*

import java.util.ArrayList

class I131DetailAty : BaseAty<I131DetailView, I131DetailPresenter>() ,I131DetailView{
    override fun bindView(): I131DetailView = this
    override fun getLayout(): Int = R.layout.aty_i131_detail
    private lateinit var photoAdp : IllFileDetailPhotoAdp
    /**
     * setDetail appends to this list and notifies photoAdp after each item.
     */
    private val imgs = ArrayList<SurgeryDetailBean.Data.ViewDate.PhotoBean>()
    private var id_2: String? = null
    private var pid: String? = null
    override fun initView() {
        tvTitle.text = "I131治疗"
        id_2 = intent.getStringExtra("id")
        pid = intent.getStringExtra("pid")
        photoAdp = IllFileDetailPhotoAdp(imgs)
        photoList.layoutManager = GridLayoutManager(this, 4)
        photoList.adapter = photoAdp
    }
    override fun logicStart() {
        // If presenter is null, no request is made and the screen keeps its layout defaults.
        presenter?.i131Detail(this, pid, id_2)
    }

    override fun setDetail(i131DetailBean: I131DetailBean) {
        val data = i131DetailBean.data;
        if (data != null) {
            tvStartTime.text = data.I131_DATE
            // Example: a dose of "5" shows as "5mCi". A null, empty or placeholder value shows the
            // placeholder without a unit. The absorption rate below follows the same rule with
            // "%".
            tvDose.text = if (!data.I131_DOSE.isNullOrEmpty() && data.I131_DOSE != "未填写") data.I131_DOSE + "mCi" else "未填写"
            tvSuck.text = if (!data.I131_ABSORPTION_RATE.isNullOrEmpty() && data.I131_ABSORPTION_RATE != "未填写") data.I131_ABSORPTION_RATE + "%" else "未填写"
            tvTarget.text = data.I131_PURPOSE ?: "未填写"
            // Example: an event "A" with other "B" shows "A(B)". A null event with an empty other
            // shows only the placeholder.
            tvAfter.text = (data.I131_ADVERSE_EVENT ?: "未填写") + (if (!data.I131_ADVERSE_OTHER.isNullOrEmpty()) "(" + data.I131_ADVERSE_OTHER + ")" else "")
            // The flag is a nullable Boolean, so null gets the placeholder.
            tvIsLeft.text = when(data.i131_exam_flag) {
                true -> "是"
                false -> "否"
                else -> "未填写"
            }
            // Shown through toString() with no placeholder.
            tvNum.text = data.i131_exam_num.toString()
            // imgs is not cleared first, so each call appends to any photos already listed.
            data.photo?.forEach {
                imgs.add(SurgeryDetailBean.Data.ViewDate.PhotoBean(null, it))
                photoAdp.notifyDataSetChanged()
            }
            // The photo section is only ever hidden here. If data is null, nothing on screen
            // changes.
            if (imgs.isEmpty()) {
                loPhoto.visibility = View.GONE
            }
        }
    }
    override fun setListener() {
    }
}
