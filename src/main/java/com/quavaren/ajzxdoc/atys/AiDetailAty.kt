/*
 * Shows one report for interpretation and lets the user write and submit a treatment plan made of
 * text and voice clips. logicStart asks the presenter for the report using the "id" extra, and
 * setData fills the patient fields, history, result, hint, nodule groups and any saved plan. The
 * activity also acts as two callbacks: AiVoiceDialog passes it recorded voice or dictated text,
 * and AiDialogAdp passes it image taps, which open PhotoViewMultiAty. The voices list is shared by
 * voiceAdp, the upload and playback code and the submitted bean, so every change to it must be
 * followed by an adapter notify. Submission goes through the presenter in mode 1 or 2, chosen by
 * the commit button's text.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.media.MediaPlayer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.adapter.AiDetailVoiceAdp
import com.quavaren.ajzxdoc.adapter.AiDialogAdp
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.dialog.AiVoiceDialog
import com.quavaren.ajzxdoc.dialog.ChooseTempPop
import com.quavaren.ajzxdoc.enums.ai.AiState
import com.quavaren.ajzxdoc.iview.AiDetailView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.AiVoiceModel
import com.quavaren.ajzxdoc.ktbean.modelEntity.OssResponseModule
import com.quavaren.ajzxdoc.ktbean.request.CommitAiBean
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse
import com.quavaren.ajzxdoc.presenter.AIDetailPresenter
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import kotlinx.android.synthetic.main.aty_ai_detail.*
import java.io.File

//报告详情
class AiDetailAty : BaseAty<AiDetailView,AIDetailPresenter>(),AiDetailView,(OnlineMessageBean)->Unit,(Int,Int)->Unit {

    private lateinit var dialogAdp: AiDialogAdp
    internal lateinit var voiceAdp: AiDetailVoiceAdp
    /**
     * The same list instance is bound to voiceAdp and sent as bean.voices, so upload, removal and
     * setData all change what is both shown and submitted.
     */
    internal val voices = arrayListOf<AiVoiceModel>()
    /**
     * Nodule groups, each with its own imgList. The image viewer flattens them in this order.
     */
    private val dialogDatas = arrayListOf<AiDetailResponse.Nodule>()
    /**
     * Report id from the "id" extra, or empty if the extra is absent. It is used to load the
     * report, to submit in mode 1 and to open AiViewAty afterwards.
     */
    private var id_2 = ""
    /**
     * Treatment plan id, filled by setData. It stays empty when the report has no plan and is used
     * only for mode 2 submissions.
     */
    private var tid = ""

    /**
     * Voice messages are uploaded before they are listed. Any other message type has its content
     * appended to the plan text.
     */
    override fun invoke(p1: OnlineMessageBean) {

        if (p1.messageType == OnlineMessageBean.sendVoice){
            // The upload result arrives in a callback, so the list and adapter are touched only
            // inside runOnUiThread.
            OssUpHelper.upFile(this,File(p1.url),object : OssUpHelper.OssUPCallBack{
                override fun upResponse(url: String) {
                    super.upResponse(url)
                    runOnUiThread(object :Runnable{
                        override fun run() {
                            // A new clip keeps both the uploaded URL and the local file, starts in
                            // Init with zero progress and shows its full length.
                            voices.add(AiVoiceModel(url,p1.voiceLength,p1.url,p1.voiceLength,0f,AiVoiceModel.PlayStatus.Init))
                            voiceAdp.notifyItemInserted(voices.size-1)
                            // At most 10 clips can be added. The add button hides once the tenth
                            // arrives.
                            if (voices.size>=10) btAddVoice.visibility = View.GONE
                            else btAddVoice.visibility = View.VISIBLE
                        }
                    })
                }

                override fun onError(msg: String) {
                    super.onError(msg)
                    runOnUiThread { Toast("语音上传失败请重新上传") }
                }

                override fun upResponse(urls: ArrayList<OssResponseModule>) {
                    super.upResponse(urls)
                }

                override fun onProgress(progress: Int) {
                    super.onProgress(progress)
                }
            })
        }else{
            // The 5000-character LengthFilter on etExplain also clips text appended here.
            etExplain.setText("${etExplain.text}${p1.content}")
        }

        logIt("接收到${p1.toJsonStr()}")
    }

    /**
     * Converts a tap on image insideIndex of group outIndex into an index in the flattened list.
     * Example: group sizes 3, 2, 4 with outIndex 2 and insideIndex 1 give position 0, then 3, then
     * 5, and the result is 6. A negative outIndex leaves the offset at 0.
     */
    override fun invoke(insideIndex: Int, outIndex: Int) {
        val imgList = arrayListOf<String>()
        dialogDatas.forEach {
            imgList.addAll(it.imgList)
        }
        val myIntent = Intent(this, PhotoViewMultiAty::class.java)
        myIntent.putStringArrayListExtra("imgs",imgList)
        // Offset of the first image of group outIndex in the flattened list
        var position = 0
        if (outIndex>=0){
            for (cp in 0..outIndex){
                if (cp!=0) position+=dialogDatas[cp-1].imgList.size
                if (cp == outIndex) break
            }
        }
        myIntent.putExtra("cp",position + insideIndex)
        startActivity(myIntent)
    }

    /**
     * The adapters are bound to the live lists here, so setData and the voice callbacks only need
     * to notify them. The counter starts at 0/5000.
     */
    override fun initView() {
        tvTitle.text = "报告解读"
        btRight.text = "联系客服"
        id_2 = intent.getStringExtra("id") ?: ""
        voiceAdp = AiDetailVoiceAdp(voices)
        voiceAdp.animationEnable = false
        voiceList.adapter = voiceAdp
        dialogAdp = AiDialogAdp(dialogDatas,this)
        dialogList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        dialogList.adapter = dialogAdp
        tvLimit.text = Html.fromHtml("<font color='#009aff'>0</font>/5000")

    }

    /**
     * The response comes back through setData.
     */
    override fun logicStart() {
        presenter?.getData(id_2)
    }

    override fun setListener() {
        // append mutates the current Editable, which is then set back. Moving the selection keeps
        // the cursor after the inserted hint. btY2 does the same with the result text.
        btY1.setOnClickListener {
            etExplain.setText(etExplain.text.append(tvHint.text))
            etExplain.setSelection(etExplain.text.length)
        }
        btY2.setOnClickListener {
            etExplain.setText(etExplain.text.append(tvResult.text))
            etExplain.setSelection(etExplain.text.length)
        }
        // setData sets the text to 提交 for WAITING_EXPLAIN, which creates a plan for the report in
        // mode 1. Any other text edits the existing plan by tid in mode 2.
        btCommit.setDelayClickListener {
            if (btCommit.text == "提交"){
                val bean = CommitAiBean()
                bean.noduleRiskManageId = id_2
                bean.planContent = etExplain.text.toString()
                bean.voices = voices
                presenter?.commitAI(bean,1)
            }else{
                val bean = CommitAiBean()
                bean.treatmentPlanId = tid
                bean.planContent = etExplain.text.toString()
                bean.voices = voices
                presenter?.commitAI(bean,2)
            }
        }
        etExplain.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                // Recomputed after every edit, so setText calls elsewhere also update the count.
                tvLimit.text = Html.fromHtml("<font color='#009aff'>${etExplain.text.length}</font>/5000")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        etExplain.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5000))
        // The keyboard is closed first so the popup anchored at the bottom of loRoot is not
        // covered. The chosen template is appended at the cursor end.
        btTemp.setOnClickListener {
            KeyboardUtil.closeKeyboard(etExplain)
            ChooseTempPop(this){
                etExplain.setText(etExplain.text.append(it))
                etExplain.setSelection(etExplain.text.length)
            }.showAtLocation(loRoot,Gravity.BOTTOM,0,0)
        }
        btAddVoice.setOnClickListener {
            AiVoiceDialog(this,this).show()
        }
        // Each clip cycles Init, then PlayIng, then Pausing, then PlayIng again.
        voiceAdp.setOnItemChildClickListener { adapter, view, position ->
            val model = voices[position]
            when(view.id){
                R.id.btOperation->{
                    when(model.playStatus){
                        AiVoiceModel.PlayStatus.Init->{
                            // Releasing the player and resetting every row first makes sure only
                            // one clip plays. On completion the rows are reset without another
                            // release.
                            resetPlaying(true)
                            MediaManager.playSound(model.voicePath, MediaPlayer.OnCompletionListener {
                                logs("完成","进度")
                                resetPlaying(false)
                            },object : MediaManager.PlayCallBack{
                                // The first progress tick marks the clip as playing and refreshes
                                // its row on the UI thread. Later ticks only update the remaining
                                // length shown.
                                override fun onPro(pro: Int) {
                                    if (model.playStatus!=AiVoiceModel.PlayStatus.PlayIng){
                                        model.playStatus = AiVoiceModel.PlayStatus.PlayIng
                                        runOnUiThread(object : Runnable{
                                            override fun run() {
                                                voiceAdp.notifyItemChanged(position)
                                            }
                                        })
                                    }
                                    logs("进度${pro}","进度")
                                    model.showVoiceLenght = pro
                                }

                                // Fractional progress drives the row's progress display. It is
                                // posted to voiceList because the callback may come off the main
                                // thread.
                                override fun onPro(progress: Float) {
                                    model.progress = progress
                                    voiceList.post(object : Runnable{
                                        override fun run() {
                                            voiceAdp.notifyItemChanged(position)
                                        }
                                    })
                                }
                            })

                        }
                        AiVoiceModel.PlayStatus.PlayIng->{
                            model.playStatus = AiVoiceModel.PlayStatus.Pausing
                            MediaManager.pause()
                            voiceAdp.notifyItemChanged(position)
                        }
                        AiVoiceModel.PlayStatus.Pausing->{
                            model.playStatus = AiVoiceModel.PlayStatus.PlayIng
                            MediaManager.resume()
                            voiceAdp.notifyItemChanged(position)
                        }
                        else -> {}
                    }
                }
                // The add button is shown again because removal leaves fewer than 10 clips.
                // Playback is stopped before the row is removed.
                R.id.btRemove->{
                    btAddVoice.visibility = View.VISIBLE
                    resetPlaying(true)
                    voiceAdp.removeAt(position)
                }
            }

        }
    }

    /**
     * Puts every clip back to Init with its full length and zero progress. With isRelease false
     * the player is left alone, which the completion listener relies on. An empty list triggers no
     * refresh.
     */
    internal fun resetPlaying(isRelease: Boolean){
        if (isRelease)MediaManager.release()
        voices.forEach {
            it.playStatus = AiVoiceModel.PlayStatus.Init
            it.showVoiceLenght = it.voiceLength
            it.progress = 0f
            voiceAdp.notifyDataSetChanged()
        }
    }

    /**
     * Stops any clip still playing when the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaManager.release()
    }

    /**
     * A null response leaves the screen unchanged. Nodules and voices are appended to the existing
     * lists, not replaced.
     */
    override fun setData(data: AiDetailResponse?) {
        data?.apply {
            tid = this.treatmentPlan?.treatmentPlanId ?: ""
            pName.text = patientName
            pAge.text = "$patientAge"+"岁"
            tvTime.text = this.time
            // patientSex 1 shows the man icon and 0 the woman icon. Any other value sets resource
            // 0.
            pSex.setImageResource(if (patientSex == 1) R.mipmap.icon_man else if (patientSex == 0) R.mipmap.icon_women else 0)
            tvStatus.text = this.stateDesc
            val sb = StringBuffer()
            // Each question and answer becomes one HTML line, with the question in grey. The
            // history section is hidden when there are none.
            this.questions?.apply {
                this.forEach {
                    sb.append("<font color='#707070'>${it.question}"+"</font>:    ${it.answer}<br/>")
                }
            }
            logs(sb.toString(),"富文本")
            tvHistory.text = Html.fromHtml(sb.toString())
            if (this.questions.isNullOrEmpty()) loHistory.visibility = View.GONE
            else loHistory.visibility = View.VISIBLE
            tvResult.text = diagnosticOpinion
            if (diagnosticOpinion.isNullOrBlank()) loResult.visibility = View.GONE
            else loResult.visibility = View.VISIBLE
            // A missing hint shows "无", but a null or blank hint also hides the hint section.
            tvHint.text = diagnosesTips ?: "无"
            if (diagnosesTips.isNullOrBlank()) {
                loHint.visibility = View.GONE
                tvHint.visibility = View.GONE
            }
            this.nodules?.apply {
                dialogDatas.addAll(this)
            }
            dialogAdp.notifyDataSetChanged()
            etExplain.setText(this.treatmentPlan?.planContent)
            this.treatmentPlan?.voices?.apply {
                this@AiDetailAty.voices.addAll(this)
            }
            this@AiDetailAty.voiceAdp.notifyDataSetChanged()
            // Saved clips have no local file, so their path is set to the remote URL for playback.
            this@AiDetailAty.voices.forEach {
                it.voicePath = it.voiceUrl
                it.showVoiceLenght = it.voiceLength
            }
            if (this@AiDetailAty.voices.size>=10){
                btAddVoice.visibility = View.GONE
            }
            // States other than these two leave the button text as it was in the layout.
            if (this.state == AiState.WAITING_EXPLAIN.code){
                btCommit.text = "提交"
            }else if (this.state == AiState.INTERPRETED.code){
                btCommit.text = "修改"
            }
            // Once the plan has been modified, the commit button is hidden.
            if ((this.modifyCount ?:0) > 0) btCommit.visibility = View.GONE
        }
    }

    /**
     * On success, opens AiViewAty for the same report id and closes this screen, so Back does not
     * return to the editor.
     */
    override fun commitSuccess() {
        Toast("操作成功")
        val intent = Intent(this,AiViewAty::class.java)
        intent.putExtra("id",id_2)
        startActivity(intent)
        finish()
    }

    override fun bindView(): AiDetailView {
        return this
    }

    override fun getLayout(): Int {
        return R.layout.aty_ai_detail
    }
}
