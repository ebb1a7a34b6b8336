/*
 * initView reads the consult id and binds the adapter to datas, and logicStart fetches the leave
 * messages into datas. The send button posts the doctor's reply, then calls logicStart again so
 * the list reloads. datas is the one list that the adapter and both requests share. It is cleared
 * and refilled in place, so the adapter never needs a new list.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.text.InputFilter
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.OnlineLeaveWordListAdp
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.request.SendLeaveRequest
import com.quavaren.ajzxdoc.ktbean.response.OnlineLeaveMessageBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import kotlinx.android.synthetic.main.aty_to_liuyan.*

/**
 * Leave messages of a finished online consult (extra "consultId"): lists them and sends the
 * doctor's reply. After a reply the result is RESULT_OK, so the chat screen reloads.
 */
class ToLiuyanAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    private var consultId = ""
    private val datas = arrayListOf<OnlineLeaveMessageBean>()
    private lateinit var adp: OnlineLeaveWordListAdp

    override fun getLayout(): Int = R.layout.aty_to_liuyan

    override fun bindView(): NothingView = this

    override fun initView() {
        // A missing extra leaves consultId empty, and both requests still go out with it.
        consultId = intent.getStringExtra("consultId") ?: ""
        // The patient name is read from OnlineChatAty.patientName when the screen opens; it is not
        // passed in the intent.
        adp = OnlineLeaveWordListAdp(datas, OnlineChatAty.patientName)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adp
        etWord.filters = arrayOf(InputFilter.LengthFilter(200))
    }

    override fun setListener() {
        btLeaveWord.setDelayClickListener {
            val word = etWord.text.toString()
            // Blank input, such as only spaces, shows a toast and sends nothing.
            if (word.isBlank()) {
                Toast("请输入留言内容")
                return@setDelayClickListener
            }
            // With the safe call, a null observable sends nothing and shows no error.
            Api.leaveWord(SendLeaveRequest(consultId, "doctor", word, null, null, ChatConstant.online))
                ?.subscribe(object : CustomAction<String>(this, true) {
                    override fun httpSuccess(t: String?) {
                        Toast("留言成功")
                        etWord.setText("")
                        // RESULT_OK is set only on success, then the list is fetched again so the
                        // new reply shows.
                        setResult(Activity.RESULT_OK)
                        logicStart()
                    }
                })
        }
    }

    override fun logicStart() {
        Api.leaveWordsList(consultId, ChatConstant.online)?.subscribe(object : CustomAction<ArrayList<OnlineLeaveMessageBean>>(this, true) {
            override fun httpSuccess(t: ArrayList<OnlineLeaveMessageBean>?) {
                datas.clear()
                t?.let { datas.addAll(it) }
                adp.notifyDataSetChanged()
                // Scrolls to the last entry. It is skipped when the list is empty, since size - 1
                // would be -1.
                if (datas.isNotEmpty()) listView.scrollToPosition(datas.size - 1)
            }
        })
    }
}
