/*
 * Press-to-talk recorder dialog built on AudioRecorderUtils. The touch listener starts recording
 * on press, asking for the microphone first if needed; it stops on release and cancels when the
 * gesture is cancelled. The recorder's listener then updates the seconds hint and caps the clip at
 * 60 s. For a clip of at least one second, it builds an OnlineMessageBean for callBack and closes
 * the dialog.
 */
package com.quavaren.ajzxdoc.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.utils.chat.AudioRecorderUtils

/**
 * Records one voice explanation for an AI report: hold the button to record (at most 60 s), release
 * to finish. A clip of at least one second goes to callBack as a sendVoice message with the local
 * file in url and its length in whole seconds, then the dialog closes.
 */
class AiVoiceDialog(private val aty: Activity, private val callBack: (OnlineMessageBean) -> Unit) : Dialog(aty, R.style.MyDialog) {

    private val recorder = AudioRecorderUtils(aty)

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ai_voice)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvHint = findViewById<TextView>(R.id.tvHint)
        val btRecord = findViewById<TextView>(R.id.btRecord)

        recorder.setOnAudioStatusUpdateListener(object : AudioRecorderUtils.OnAudioStatusUpdateListener {
            override fun onUpdate(db: Double, time: Long) {
                // time is read as milliseconds. At 60000 ms or more, 60 > 59, so recording is
                // stopped instead of the hint being updated.
                if (time / 1000 > 59) {
                    recorder.stopRecord()
                    return
                }
                tvHint.text = "${time / 1000}\""
            }

            override fun onStop(time: Long, filePath: String?) {
                btRecord.text = "按住 说话"
                // Under 1000 ms, for example 800, nothing is sent and the hint is reset for
                // another try.
                if (time < 1000 || filePath == null) {
                    tvHint.text = "按住说话，最长60秒"
                    Toast("说话时间太短")
                    return
                }
                val bean = OnlineMessageBean()
                bean.content = "语音"
                bean.messageType = OnlineMessageBean.sendVoice
                bean.url = filePath
                // Whole seconds, rounded down: 4800 ms gives 4.
                bean.voiceLength = (time / 1000).toInt()
                callBack(bean)
                dismiss()
            }

            override fun onError() {
                btRecord.text = "按住 说话"
                Toast("录音失败，请重试")
            }
        })

        btRecord.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Without permission, this press only requests it; the user has to press again
                    // once it is granted.
                    if (ContextCompat.checkSelfPermission(aty, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(aty, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
                    } else {
                        btRecord.text = "松开 结束"
                        recorder.startRecord(aty)
                    }
                }
                MotionEvent.ACTION_UP -> recorder.stopRecord()
                MotionEvent.ACTION_CANCEL -> {
                    recorder.cancelRecord()
                    btRecord.text = "按住 说话"
                }
            }
            // Returning true consumes every touch, so the button's own click handling never runs.
            true
        }
        findViewById<TextView>(R.id.btCancel).setOnClickListener {
            dismiss()
        }
        // Every way of closing goes through cancelRecord, including closing after a clip is sent.
        setOnDismissListener { recorder.cancelRecord() }
    }
}
