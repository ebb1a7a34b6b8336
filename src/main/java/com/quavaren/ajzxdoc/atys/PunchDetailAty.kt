/*
 * Detail screen that lists entries for a record identified by the "type" and "id" intent extras,
 * reusing the aty_illfile_detail layout. logicStart asks the presenter to load them. The presenter
 * hands the result back through setDatas, which refills the adapter's list.
 */
package com.quavaren.ajzxdoc.atys

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PunchDetailListAdp
import com.quavaren.ajzxdoc.iview.PunchDetailView
import com.quavaren.ajzxdoc.ktbean.PunchDetailBean
import com.quavaren.ajzxdoc.presenter.PunchDetailPresenter

class PunchDetailAty : BaseAty<PunchDetailView, PunchDetailPresenter>(), PunchDetailView {

    private var type = 0
    private var id: String? = null
    /**
     * The adapter was built over this list, so it is kept as the same instance and refilled in
     * place.
     */
    private val datas = ArrayList<PunchDetailBean.Data.ViewData>()
    private lateinit var adp: PunchDetailListAdp

    override fun getLayout(): Int {
        return R.layout.aty_illfile_detail
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "细针穿刺"
        adp = PunchDetailListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = adp

        type = intent.getIntExtra("type", 0)
        id = intent.getStringExtra("id")
    }

    override fun logicStart() {
        // presenter is nullable, so nothing loads when it is absent; id stays null if the extra is
        // missing.
        presenter?.punchDetail(this, type, id)
    }

    override fun bindView(): PunchDetailView? = this

    override fun setDatas(datas: ArrayList<PunchDetailBean.Data.ViewData>) {
        // Clearing first makes each delivery replace the previous list rather than append to it.
        this.datas.clear()
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
    }

    override fun setListener() {

    }
}
