/*
 * List adapter for recorded voice clips: each row shows a play or pause icon, the clip length as
 * minutes and seconds, and a marker moved along the waveform view by the playback progress. Taps
 * on the play and remove buttons go to the child-click listener.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.modelEntity.AiVoiceModel
import com.quavaren.ajzxdoc.toFormat

/**
 * description:
 */
class AiDetailVoiceAdp(private val datas: ArrayList<AiVoiceModel>,private var isDelete:Boolean?=true) : BaseQuickAdapter<AiVoiceModel, BaseViewHolder>(
    R.layout.aty_ai_voice_item, datas) {
    init {
        addChildClickViewIds(R.id.btOperation)
        addChildClickViewIds(R.id.btRemove)
    }

    override fun convert(holder: BaseViewHolder, item: AiVoiceModel) {
        // btRemove is shown when isDelete is true; null counts as false and hides it.
        if (isDelete==true){
            holder.setGone(R.id.btRemove,false)
        }else{
            holder.setGone(R.id.btRemove,true)
        }
        val btOperation = holder.getView<ImageView>(R.id.btOperation)
        // Play statuses other than these three leave the image unchanged, so a reused row keeps
        // its previous icon.
        when(item.playStatus){
            AiVoiceModel.PlayStatus.Init -> btOperation.setImageResource(R.mipmap.ic_ai_play)
            AiVoiceModel.PlayStatus.Pausing -> btOperation.setImageResource(R.mipmap.ic_ai_play)
            AiVoiceModel.PlayStatus.PlayIng -> btOperation.setImageResource(R.mipmap.ic_ai_pause)
            else -> {}
        }
        val showVoiceLenght = item.showVoiceLenght
        // A length of 125 gives min 2 and sec 5; a null length shows as 0 and 0.
        val min = (showVoiceLenght ?: 0) / 60
        val sec = (showVoiceLenght ?: 0) % 60
        holder.setText(R.id.txLenght,"${min.toFormat()}:${sec.toFormat()}")


        val tagPosition = holder.getView<View>(R.id.tagPosition)
        val imgVibe = holder.getView<View>(R.id.imgVibe)
        // The marker moves by a fraction of the waveform view's width: width 300 and progress 0.5
        // give 150 px. Before layout the width is 0, so the marker stays at the start.
        tagPosition.translationX=imgVibe.width * (item.progress ?: 0f)

    }
}
