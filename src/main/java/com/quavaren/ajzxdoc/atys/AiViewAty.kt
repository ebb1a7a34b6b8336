/*
 * Shows an AI report for the id passed in the intent: the presenter loads it, and setData fills
 * the patient details, question history, nodule list, diagnostic opinion, hints and treatment
 * plan. Voice clips play through MediaManager, and each clip's status moves from Init to PlayIng
 * to Pausing on button clicks. resetPlaying puts every clip back to its start. The activity also
 * serves as two callbacks: one adds an incoming voice clip or text to the plan, the other opens
 * the image viewer on the clicked nodule image.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.media.MediaPlayer
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.AiDetailVoiceAdp
import com.quavaren.ajzxdoc.adapter.AiDialogAdp
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.iview.AiDetailView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.AiVoiceModel
import com.quavaren.ajzxdoc.ktbean.response.AiDetailResponse
import com.quavaren.ajzxdoc.presenter.AIDetailPresenter
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.toJsonStr
import kotlinx.android.synthetic.main.aty_ai_view.*

class AiViewAty : BaseAty<AiDetailView, AIDetailPresenter>(), AiDetailView,
    (OnlineMessageBean) -> Unit, (Int, Int) -> Unit {
    override fun bindView(): AiDetailView {
        return this
    }


    override fun getLayout(): Int {
        return R.layout.aty_ai_view
    }

    private lateinit var dialogAdp: AiDialogAdp
    lateinit var voiceAdp: AiDetailVoiceAdp
    val voices = ArrayList<AiVoiceModel>()
    private val dialogDatas = ArrayList<AiDetailResponse.Nodule>()
    override fun initView() {
        tvTitle.text = "报告解读"
        btRight.text = "联系客服"
        // A missing extra becomes an empty string, and logicStart passes that id to the presenter
        // unchanged.
        id = intent.getStringExtra("id") ?: ""
        voiceAdp = AiDetailVoiceAdp(voices, false)
        voiceAdp.animationEnable = false
        voiceList.adapter = voiceAdp
        // The activity itself is passed, so the adapter can call back into one of its invoke
        // methods.
        dialogAdp = AiDialogAdp(dialogDatas, this@AiViewAty)
        dialogList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        dialogList.adapter = dialogAdp

    }

    override fun logicStart() {
        presenter?.getData(id)

    }

    // Flattens every nodule's images into one list and converts the clicked position into an index
    // in it; a negative outIndex uses insideIndex as it is.
    override fun invoke(insideIndex: Int, outIndex: Int) {
        val urls = ArrayList<String>()
        dialogDatas.forEach {
            urls.addAll(it.imgList)
        }
        var clickPosition = insideIndex
        if (outIndex >= 0) {
            // offset of the clicked nodule's first image in the flattened list
            var count = 0
            // Adds up the image counts of nodules 0 to outIndex-1. With sizes [2,3,1], outIndex 2
            // and insideIndex 0, count is 2+3=5, which is the first image of the third nodule in
            // urls.
            for (index in 0..outIndex) {
                if (index != 0) {
                    count += (dialogDatas[index - 1].imgList.size)
                }
            }
            clickPosition = insideIndex + count
        }
        startActivity(Intent(this, PhotoViewMultiAty::class.java).apply {
            putStringArrayListExtra("imgs", urls)
            putExtra("cp", clickPosition)
        })
    }

    private var id = ""

    override fun setListener() {
        // Opens AiDetailAty with the same id and finishes this screen, so it is not left behind on
        // the back stack.
        btCommit.setDelayClickListener {
            startActivity(Intent(this, AiDetailAty::class.java).apply {
                putExtra("id", id)
            })
            finish()
        }
        etExplain.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the current length in blue out of 5000. The LengthFilter below caps input,
                // so the count never exceeds that limit.
                tvLimit.text =
                    Html.fromHtml("<font color='#009aff'>" + etExplain.text.length + "</font>" + "/5000")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        etExplain.filters = arrayOf(InputFilter.LengthFilter(5000))
        voiceAdp.setOnItemChildClickListener { _, view, position ->
            val model = voices[position]

            // Only clicks on the operation button change playback; other child views are ignored.
            if (view.id == R.id.btOperation) {
                when (model.playStatus) {
                    AiVoiceModel.PlayStatus.Init -> {
                        // Releasing the player and resetting every clip first means that starting
                        // one clip stops any other that is playing.
                        resetPlaying(true)
                        MediaManager.playSound(
                            model.voicePath,
                            object : MediaPlayer.OnCompletionListener {
                                override fun onCompletion(mp: MediaPlayer?) {
                                    logs("完成", "进度")
                                    // Resets all clips when playback ends, without releasing the
                                    // player.
                                    resetPlaying(false)
                                }
                            },
                            object : MediaManager.PlayCallBack {
                                override fun onPro(pro: Int) {
                                    // The first progress tick marks the clip as playing. The
                                    // status check keeps later ticks from refreshing the row
                                    // again, and the refresh is posted to the UI thread.
                                    if (model.playStatus != AiVoiceModel.PlayStatus.PlayIng) {
                                        model.playStatus = AiVoiceModel.PlayStatus.PlayIng
                                        runOnUiThread {
                                            voiceAdp.notifyItemChanged(position)
                                        }

                                    }
                                    logs("进度" + pro, "进度")
                                    // The new value is stored without a refresh of its own, so it
                                    // shows on the next row update.
                                    model.showVoiceLenght = pro
                                }

                                // Stores the fractional progress and posts a row refresh through
                                // the list view.
                                override fun onPro(progress: Float) {
                                    model.progress = progress
                                    voiceList.post {
                                        voiceAdp.notifyItemChanged(position)
                                    }

                                }

                            })

                    }
                    // Pausing and resuming only flip the status and call MediaManager. The clip's
                    // progress values are kept.
                    AiVoiceModel.PlayStatus.PlayIng -> {
                        model.playStatus = AiVoiceModel.PlayStatus.Pausing
                        MediaManager.pause()
                        voiceAdp.notifyItemChanged(position)

                    }
                    AiVoiceModel.PlayStatus.Pausing -> {
                        model.playStatus = AiVoiceModel.PlayStatus.PlayIng
                        MediaManager.resume()
                        voiceAdp.notifyItemChanged(position)
                    }
                    else -> {}
                }
            }
        }
    }

    // isRelease true also frees the player. Every clip then returns to Init with its full length
    // shown and zero progress.
    fun resetPlaying(isRelease: Boolean) {
        if (isRelease) {

            MediaManager.release()
        }

        voices.forEach {
            it.playStatus = AiVoiceModel.PlayStatus.Init
            it.showVoiceLenght = it.voiceLength
            it.progress = 0f
            voiceAdp.notifyDataSetChanged()
        }

    }

    override fun invoke(p1: OnlineMessageBean) {
        // A null or non-voice type goes to the else branch, which appends the message content to
        // the plan text.
        if (p1.messageType != null && p1.messageType == OnlineMessageBean.sendVoice) {
            // The url serves as both path and url, and voiceLength as both the shown and the total
            // length, so the clip can play at once.
            voices.add(
                AiVoiceModel(
                    p1.url,
                    p1.voiceLength,
                    p1.url,
                    p1.voiceLength,
                    0f,
                    AiVoiceModel.PlayStatus.Init
                )
            )
            voiceAdp.notifyItemInserted(voices.size - 1)
        } else {
            etExplain.text = StringBuilder().append(etExplain.text).append(p1.content).toString()
        }

        logIt("接收到" + toJsonStr(p1))
    }

    override fun setData(data: AiDetailResponse?) {
        // Null data leaves the screen unchanged.
        data?.run {
            pName.text = patientName
            pAge.text = "$patientAge" + "岁"
            tvTime.text = time
            tvStatus.text = stateDesc
            val questionStr = StringBuffer()
            this.questions?.forEach {
                // Each question is written in grey, followed by its answer and a line break. The
                // history block is hidden when there are no questions.
                questionStr.append("<font color='#707070'>" + it.question + "</font>" + ":    " + it.answer + "<br/>")
            }
            tvHistory.text = Html.fromHtml(questionStr.toString())
            if (this.questions.isNullOrEmpty()) {
                loHistory.visibility = View.GONE
            } else {
                loHistory.visibility = View.VISIBLE
            }
            pSex.setImageResource(
                when (patientSex) {
                    1 -> R.mipmap.icon_man
                    0 -> R.mipmap.icon_women
                    else -> 0
                }
            )
            tvResult.text = diagnosticOpinion
            if (diagnosticOpinion.isNullOrBlank()) {
                loResult.visibility = View.GONE
            } else {
                loResult.visibility = View.VISIBLE
            }
            if (nodules != null) {
                // Nodules are appended, not replaced, so a second setData call would list them
                // twice.
                dialogDatas.addAll(nodules!!)
            }
            dialogAdp.notifyDataSetChanged()
            // A null tip shows "无", but a null or blank tip hides both the hint layout and its
            // text.
            tvHint.text = diagnosesTips ?: "无"
            if (diagnosesTips.isNullOrBlank()) {
                loHint.visibility = View.GONE
                tvHint.visibility = View.GONE
            }
            etExplain.text = treatmentPlan?.planContent
            if (treatmentPlan != null && treatmentPlan?.voices != null) {
                voices.addAll(treatmentPlan?.voices!!)
            }
            voiceAdp.notifyDataSetChanged()
            // Clips loaded from the server get their play path from voiceUrl and start by showing
            // their full length.
            voices.forEach {
                it.voicePath = it.voiceUrl
                it.showVoiceLenght = it.voiceLength
            }
            // The elvis operator binds tighter than the comparison, so a null plan or count counts
            // as 0 and leaves loBottom visible; any count above 0 hides it.
            if (this.treatmentPlan?.modifyCount ?: 0 > 0) {
                loBottom.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player, so a clip that is still playing stops when the screen closes.
        MediaManager.release()
    }

    // After a successful commit, a toast is shown and the screen closes.
    override fun commitSuccess() {
        Toast("操作成功")
        finish()
    }
}
