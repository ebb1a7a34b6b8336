package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzx.adapter.TnmChildListAdp
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.AddTnmView
import com.quavaren.ajzxdoc.ktbean.TnmDetailBean
import com.quavaren.ajzxdoc.ktbean.TnmListBean
import com.quavaren.ajzxdoc.presenter.AddTnmPresenter

/**
 * TNM分期详情：opened from TnmFragment with the record "id"; loads the record and lists its items
 * as TnmFragment's cards do (type 1 heading, type 2 name and value).
 */
class AddTnmAty : BaseAty<AddTnmView, AddTnmPresenter>(), AddTnmView {
    private val datas = ArrayList<TnmListBean.Data.Item>()
    private lateinit var adp: TnmChildListAdp
    private var id: String? = null

    override fun getLayout(): Int = R.layout.aty_add_tnm

    override fun bindView(): AddTnmView = this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "TNM分期"
        id = intent.getStringExtra("id")
        adp = TnmChildListAdp(datas)
        val listView = findViewById<RecyclerView>(R.id.listView)
        listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listView.adapter = adp
    }

    override fun setListener() {
    }

    override fun logicStart() {
        // A missing id is sent as an empty string.
        presenter?.getDetail(this, id ?: "")
    }

    override fun setDetail(bean: TnmDetailBean) {
        datas.clear()
        // Items without a type are shown as name-and-value rows.
        bean.data?.itemList?.forEach {
            datas.add(TnmListBean.Data.Item(it.itemName, it.itemType ?: 2, it.itemValue))
        }
        adp.notifyDataSetChanged()
    }

    // Either result means the list behind this screen changed: TnmFragment reloads it.
    override fun saveSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun deleteSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
