/*
 * Dialog for adding one common phrase. Save reads the text box, rejects blank input with a toast,
 * and otherwise sends the text through Api.insertRegular. Only httpSuccess clears the box, passes
 * the text to the SaveCallBack and closes the dialog.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api

/**
 * Asks for a new common phrase and saves it; saveSucess gets the saved text. type is the chat kind
 * of the phrase list that opened it.
 */
class AddRegularDialog(private val c: Context, val type: Int) : Dialog(c, R.style.MyDialog) {

    interface SaveCallBack {
        fun saveSucess(name: String)
    }

    private var saveCallBack: SaveCallBack? = null

    fun setSaveCallBack(callBack: SaveCallBack) {
        saveCallBack = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_regular)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.btCancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btSave).setOnClickListener {
            val word = findViewById<EditText>(R.id.etContent).text.toString()
            // isBlank also rejects input made only of whitespace, but accepted text is sent and
            // handed on untrimmed.
            if (word.isBlank()) {
                Toast("请输入常用语")
                return@setOnClickListener
            }
            Api.insertRegular(word).subscribe(object : CustomAction<Boolean>(c, true) {
                override fun httpSuccess(t: Boolean?) {
                    findViewById<EditText>(R.id.etContent).setText("")
                    // The callback gets the text as typed, not anything from the server reply, and
                    // it runs before dismiss.
                    saveCallBack?.saveSucess(word)
                    dismiss()
                }
            })
        }
    }
}
