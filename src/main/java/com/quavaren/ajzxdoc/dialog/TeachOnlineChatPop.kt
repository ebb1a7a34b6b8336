/*
 * A full-width popup input bar for chat that forwards each user action to an optional ChangeText
 * callback. Every text edit reports the current string and shows the send button only when the
 * text is non-empty. setReply and closeReply show or hide a quoted reply line and set or clear
 * replyId. If callBack is null, all events are dropped because each call is a safe call.
 */
package com.quavaren.ajzxdoc.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.KeyboardUtil

class TeachOnlineChatPop(private val c:Context) :PopupWindow(){
    /**
     * Set by setReply and reset to null by closeReply.
     */
    private var replyId:String?=null
    var callBack:ChangeText?=null

    init {
        contentView =LayoutInflater.from(c).inflate(R.layout.pop_teachonline,null)
        width = c.resources.displayMetrics.widthPixels
        height =ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup must be focusable for the EditText to take keyboard input.
        isFocusable = true
        setBackgroundDrawable(null)

        setListener()
    }

    private fun setListener(){

        contentView!!.findViewById<TextView>(R.id.btSend).setOnClickListener {
            callBack?.send()
            // The keyboard is closed through the clicked send button's view.
            KeyboardUtil.closeKeyboard(it)
        }

        contentView!!.findViewById<EditText>(R.id.btText).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty string.
                callBack?.changeText(s?.toString()?:"")
                // For example, after clearText the text is empty, so the send button becomes GONE.
                if (s ==null || s.isEmpty()) {
                    contentView!!.findViewById<TextView>(R.id.btSend).visibility =View.GONE
                } else {
                    contentView!!.findViewById<TextView>(R.id.btSend).visibility =View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        contentView!!.findViewById<ImageView>(R.id.btSwitchVoice).setOnClickListener {
            callBack?.changeToVoice()
            // The callback runs first, then the popup closes so the voice input can take its
            // place.
            this.dismiss()
        }

        contentView!!.findViewById<ImageView>(R.id.btClose).setOnClickListener {
            // The local reply views are cleared before the callback is told.
            closeReply()
            callBack?.closeReply()
        }
    }

    fun closeReply(){
        contentView!!.findViewById<ImageView>(R.id.btClose).visibility=View.GONE
        contentView!!.findViewById<TextView>(R.id.tvReply).visibility=View.GONE
        contentView!!.findViewById<TextView>(R.id.tvReply).text =""
        replyId=null
    }

    /**
     * Pass no replyId to show a reply line with a null id.
     */
    fun setReply(str:String, replyId:String?=null){
        contentView!!.findViewById<ImageView>(R.id.btClose).visibility=View.VISIBLE
        contentView!!.findViewById<TextView>(R.id.tvReply).visibility=View.VISIBLE
        contentView!!.findViewById<TextView>(R.id.tvReply).text =str
        this.replyId=replyId
    }

    fun clearText(){
        contentView!!.findViewById<EditText>(R.id.btText).setText("")
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The input field takes focus only after the popup is showing.
        contentView!!.findViewById<EditText>(R.id.btText).requestFocus()
    }

    interface ChangeText{
        fun changeToVoice()
        fun send()
        fun changeText(str:String)
        fun closeReply()
    }
}
