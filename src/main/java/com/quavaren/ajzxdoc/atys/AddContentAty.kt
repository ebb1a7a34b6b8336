package com.quavaren.ajzxdoc.atys

import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.AddContentEvent
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import org.greenrobot.eventbus.EventBus

/**
 * Edits one text of the follow-up plan (type 3: the health advice). The text comes in as "des";
 * saving posts it back as an AddContentEvent with the same type and closes the screen.
 */
class AddContentAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    private var type = 0

    override fun getLayout(): Int = R.layout.aty_fill

    override fun bindView(): NothingView = this

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        findViewById<TextView>(R.id.tvTitle).text = "健康建议"
        findViewById<TextView>(R.id.btRight).text = "保存"
        val etContent = findViewById<EditText>(R.id.etContent)
        etContent.hint = "请输入健康建议…"
        etContent.setText(intent.getStringExtra("des") ?: "")
        etContent.setSelection(etContent.text.length)
    }

    override fun logicStart() {
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btRight).setOnClickListener {
            EventBus.getDefault().post(AddContentEvent(findViewById<EditText>(R.id.etContent).text.toString(), type))
            finish()
        }
    }
}
