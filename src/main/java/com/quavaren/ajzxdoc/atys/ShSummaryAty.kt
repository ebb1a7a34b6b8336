/*
 * Shows five fixed biochemistry test categories for one patient, fills each with records from the
 * presenter, and opens CheckSummaryAty for the tapped category. initView builds the adapter over
 * datas and reads the pid extra. logicStart then adds the category rows and asks the presenter for
 * data, which comes back through setData. setData finds rows by type, so it needs logicStart's
 * rows to exist.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.adapter.ShSummaryListAdp
import com.quavaren.ajzxdoc.iview.ShSummaryView
import com.quavaren.ajzxdoc.javabean.TempBean
import com.quavaren.ajzxdoc.ktbean.response.IllSummaryShListBean
import com.quavaren.ajzxdoc.presenter.ShSummaryPresenter

/**
 * 描述：实验室检查
 */
class ShSummaryAty : BaseAty<ShSummaryView, ShSummaryPresenter>(), ShSummaryView {

    /**
     * The adapter holds this same list, so changes here show only after a notifyDataSetChanged
     * call.
     */
    private val datas = arrayListOf<TempBean>()

    private lateinit var adp: ShSummaryListAdp

    override fun getLayout(): Int
        = R.layout.aty_sh_summary

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "生化检查"
        adp = ShSummaryListAdp(datas)
        // The `!!` throws if the starting intent carries no "pid" extra, so every caller must
        // supply one.
        pid = intent.getStringExtra("pid")!!
        findViewById<RecyclerView>(R.id.listView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
    }

    override fun logicStart() {
        // The rows are shown in the order they are added, and setData later looks them up by these
        // type values.
        datas.add(TempBean("电解质", "", FollowUpFileAdp.ELE))
        datas.add(TempBean("血糖", "", FollowUpFileAdp.sugar))
        datas.add(TempBean("血脂", "", FollowUpFileAdp.fat))
        datas.add(TempBean("骨代谢", "", FollowUpFileAdp.boneB))
        datas.add(TempBean("肿瘤标志物", "", FollowUpFileAdp.tumer))
        adp.notifyDataSetChanged()
        // This runs after the rows are added, so setData can find each category when the result
        // arrives.
        getPresenter()?.getList(this, pid)
    }

    override fun onResume() {
        super.onResume()
        pid = intent.getStringExtra("pid")!!
    }

    override fun setListener() {
        adp.setOnItemClickListener { _, _, postion ->
            val intent = Intent(this, CheckSummaryAty::class.java)
            val type = datas[postion].type
            // Only these five types put a "type" extra on the intent; any other type sends just
            // the pid.
            when (type) {
                FollowUpFileAdp.ELE -> intent.putExtra("type", FollowUpFileAdp.ELE)
                FollowUpFileAdp.sugar -> intent.putExtra("type", FollowUpFileAdp.sugar)
                FollowUpFileAdp.fat -> intent.putExtra("type", FollowUpFileAdp.fat)
                FollowUpFileAdp.boneB -> intent.putExtra("type", FollowUpFileAdp.boneB)
                FollowUpFileAdp.tumer -> intent.putExtra("type", FollowUpFileAdp.tumer)
            }
            intent.putExtra("pid", pid)
            startActivity(intent)
        }
    }

    /**
     * A null bean changes nothing. Each non-null list is appended to its row's children, so
     * calling this twice adds the items twice. For example, three electrolytes give the ELE row
     * three more children.
     */
    override fun setData(shlistbean: IllSummaryShListBean?) {
        shlistbean?.let { s ->
            s.electrolytes?.let {
                // `[0]` takes the first row with the type and throws if none exists. If childrend
                // is null, the items are dropped.
                datas.filter { it.type == FollowUpFileAdp.ELE }[0].childrend?.addAll(it)
            }
            s.bloodSugars?.let {
                datas.filter { it.type == FollowUpFileAdp.sugar }[0].childrend?.addAll(it)
            }
            s.bloodFats?.let {
                datas.filter { it.type == FollowUpFileAdp.fat }[0].childrend?.addAll(it)
            }
            s.boneMetabolisms?.let {
                datas.filter { it.type == FollowUpFileAdp.boneB }[0].childrend?.addAll(it)
            }
            s.tumorMarkers?.let {
                datas.filter { it.type == FollowUpFileAdp.tumer }[0].childrend?.addAll(it)
            }
            adp.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): ShSummaryPresenter {
        return ShSummaryPresenter()
    }

    override fun bindView(): ShSummaryView {
        return this
    }

    companion object {
        /**
         * Shared by every instance of this screen and set from the intent in initView and
         * onResume, so the screen in front sends on its own pid.
         */
        var pid = ""
    }
}
