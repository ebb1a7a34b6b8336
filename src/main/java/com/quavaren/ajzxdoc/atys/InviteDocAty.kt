/*
 * Each search replaces the whole list: the presenter answers through setSearchData, which rebuilds
 * datas from AvailableDocBean rows and redraws the adapter made in initView. The first load runs
 * in logicStart, and later loads come from the keyboard's search key.
 */
package com.quavaren.ajzxdoc.atys

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.DocSearchListAdp
import com.quavaren.ajzxdoc.iview.InviteDocView
import com.quavaren.ajzxdoc.ktbean.DocSearchBean
import com.quavaren.ajzxdoc.ktbean.response.AvailableDocBean
import com.quavaren.ajzxdoc.presenter.InviteDocPresenter

/**
 * Invite doctors to the team: lists the doctors that can be invited, filtered by the name typed
 * in etSearch; each row's button sends the invite (DocSearchListAdp).
 */
class InviteDocAty : BaseAty<InviteDocView, InviteDocPresenter>(), InviteDocView {
    /**
     * This is the backing list shared with adp. It is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private val datas = ArrayList<DocSearchBean.Data.DocListBean>()
    private lateinit var adp: DocSearchListAdp

    override fun getLayout(): Int = R.layout.aty_invite_doc

    override fun bindView(): InviteDocView = this

    override fun initView() {
        adp = DocSearchListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
    }

    override fun setListener() {
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter?.search(this, v.text.toString())
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
    }

    override fun logicStart() {
        presenter?.search(this, "")
    }

    override fun setSearchData(datas: ArrayList<AvailableDocBean>) {
        this.datas.clear()
        datas.forEach {
            // Only the id, name, picture and hospital are copied; the two other constructor fields
            // stay null.
            this.datas.add(DocSearchBean.Data.DocListBean(it.doctorId, it.doctorName, it.doctorImg, null, null, it.hospitalName))
        }
        adp.notifyDataSetChanged()
    }

    override fun inviteDocSucess() {
        Toast("邀请成功")
    }
}
