/*
 * Renders the chat function panel's buttons by mapping each item's type code to a background image
 * and a label. The types are the constants on ChatFunctionFragment: photo, voice consult, video
 * consult, prescription, writing a record, inquiry history, consultation history and viewing a
 * record.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempBean

class ChatFunctionItemAdp(private val datas: ArrayList<TempBean>) :
    BaseQuickAdapter<TempBean,BaseViewHolder>(R.layout.chat_function_item,datas){
    override fun convert(holder: BaseViewHolder, item: TempBean) {
        val itemBg=holder.getView<RelativeLayout>(R.id.itemBg)
        val itemFunName=holder.getView<TextView>(R.id.itemName)
        // Each known type sets the background and the label together. An unknown type hits the
        // empty else and changes neither, so a recycled cell would keep the previous item's look.
        when(item.type){
            ChatFunctionFragment.photo -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_photo)
                itemFunName.text="照片"
            }
            ChatFunctionFragment.voice -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_voice)
                itemFunName.text="语音问诊"
            }
            ChatFunctionFragment.video -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_video)
                itemFunName.text="视频问诊"
            }
            ChatFunctionFragment.prescription -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_prescription)
                itemFunName.text="开处方"
            }
            ChatFunctionFragment.write -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_write)
                itemFunName.text="写病历"
            }
            // Both history entries share the same history image and differ only by label.
            ChatFunctionFragment.diagnosisHistory -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_history)
                itemFunName.text="问诊历史"
            }
            ChatFunctionFragment.consultHistory -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_history)
                itemFunName.text="咨询历史"
            }
            // Viewing a record reuses the writing icon, so only the label tells it apart from the
            // write button.
            ChatFunctionFragment.checkFile -> {
                itemBg.setBackgroundResource(R.mipmap.ic_chat_function_write)
                itemFunName.text="查看病历"
            }
            else -> {

            }
        }
    }
}
