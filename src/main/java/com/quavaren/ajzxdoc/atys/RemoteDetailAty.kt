/*
 * Shows one remote follow-up as a vertical list, with a footer that holds a reply button. initView
 * reads the "rfid" extra and builds the adapter and footer. logicStart asks the presenter for the
 * detail, and the result comes back through setData. setData refills the list and sets the status
 * hint and button visibility from the state. The reply button opens RemoteReplyAty for a result,
 * and an OK result reloads the detail.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.RemoteDetailAdp
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.iview.RemoteDetailView
import com.quavaren.ajzxdoc.ktbean.RemoteDetailBean
import com.quavaren.ajzxdoc.presenter.RemoteDetailPresenter
import kotlinx.android.synthetic.main.aty_remote_detail.*

class RemoteDetailAty : BaseAty<RemoteDetailView, RemoteDetailPresenter>(),
        RemoteDetailView {

    private lateinit var adp: RemoteDetailAdp
    // Inflated in initView, and both setListener and setData look up btReply inside it, so
    // initView must run before either.
    private lateinit var bottomView: View
    // The adapter holds this same list, so setData refills it in place.
    private val datas = ArrayList<RemoteDetailBean.Data.ViewDate>()
    private var rfId = ""

    override fun bindView() = this
    override fun getLayout(): Int = R.layout.aty_remote_detail

    override fun initView() {
        tvTitle.text = "远程随访"
        adp = RemoteDetailAdp(datas)
        listView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        listView.adapter = adp
        // The !! throws if inflate returns null.
        bottomView = inflate(R.layout.remote_detail_bottom)!!
        adp.addFooterView(bottomView)
        rfId = intent.getStringExtra("rfid") ?: ""
    }

    override fun setListener() {
        bottomView.findViewById<TextView>(R.id.btReply)!!.setOnClickListener {
            val intent = Intent(this,RemoteReplyAty::class.java)
            intent.putExtra("rfid",rfId)
            startActivityForResult(intent,Constant.ACTIVITY_REFRESH)

        }

    }

    override fun logicStart() {
        // The ?. call does nothing if no presenter exists.
        presenter?.getRemoteDetail(this,rfId)
    }

    override fun setData(bean: RemoteDetailBean) {
        // Clearing before adding replaces the old rows; a null viewDate leaves the list empty.
        datas.clear()
        bean.data?.viewDate?.let {
            datas.addAll(it)
        }
        adp.notifyDataSetChanged()
        // State 2 shows the reply button, and states 3, -1 and -2 hide it. State 1 changes only
        // the hint, so the button keeps its visibility. Any other value, or null, leaves both the
        // hint and the button unchanged.
        when(bean.data?.info?.state){
            2 -> {
                bottomView.findViewById<TextView>(R.id.btReply)!!.visibility = View.VISIBLE
                tvHint!!.text = "待医生回复"
            }
            3 ->{
                tvHint!!.text = "医生已回复"
                bottomView.findViewById<TextView>(R.id.btReply)!!.visibility = View.GONE
            }
            1 ->{
                tvHint!!.text = "待提交资料"
            }
            -1 ->{
                tvHint!!.text = "已取消"
                bottomView.findViewById<TextView>(R.id.btReply)!!.visibility = View.GONE
            }
            -2 ->{
                tvHint!!.text = "已退款"
                bottomView.findViewById<TextView>(R.id.btReply)!!.visibility = View.GONE
            }
        }


    }


    // Only RESULT_OK with ACTIVITY_REFRESH reloads. For example, the reply screen finishing OK
    // calls logicStart, which calls getRemoteDetail again, and setData then redraws the list and
    // the status.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (super.onActivityResult(requestCode, resultCode, data))
        if(resultCode != Activity.RESULT_OK){
            return
        }
        when(requestCode){
            Constant.ACTIVITY_REFRESH ->{
                logicStart()
            }

        }
    }


}
