/*
 * Runs a press-and-hold voice input panel inside a RelativeLayout. Pressing the center voice
 * button starts recording. Sliding onto the left or right button switches between convert-to-text
 * and cancel, and lifting the finger stops the recorder. The `tag` field carries the chosen mode
 * from the touch listener into the recorder's onUpdate and onStop callbacks, which then show one
 * of three layouts: playback preview (loRecord), speech-to-text preview (loWord), or the idle
 * layout (loVoice). For text, the recording is uploaded through OssUpHelper and the returned URL
 * goes to Api.changeToWord, while the send buttons build an OnlineMessageBean for
 * messageSendListener. The constructor binds the views and calls enable(), but touch handling is
 * installed only when initUtil() is called.
 */
package com.quavaren.ajzxdoc.utils.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.customview.SimplerObserver
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.scaleAnima
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.slowlyGone
import com.quavaren.ajzxdoc.slowlyShow
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import com.quavaren.ajzxdoc.utils.SystemUtil
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Holds view references, the screen bounds of the three buttons and the recording state that the
 * touch listener and recorder callbacks share. The context `c` is cast to Activity for
 * runOnUiThread, so passing any other Context fails at that cast.
 */
class ChatInputManagerHelper//构造函数
(val c: Context, private val container: RelativeLayout) {

    // Only the tvWord click notifies this callback, and it always passes true.
    private var callback: ShowInputCallBack? = null
    private var voiceButton: ImageView
    private var leftButton: ImageView
    private var rightButton: ImageView
    private var recordPlayButton: ImageView
    private var loVoice: View
    private var loWord: View
    private var loRecord: View
    private var voiceLong: TextView
    private var tvWord: TextView
    private var btCancelWord: View
    private var btSendWord: TextView
    private var replayTime: TextView
    private var btCancelVoice: View
    private var btSendVoice: TextView
    private var level1: ImageView
    private var level2: ImageView
    private var tvProgress: TextView
    private var tvHint: TextView
    private var loProgress: View
    private var bottomHint: TextView
    private var tvChangeStatus: TextView //正在识别

    // Set only once the press animation finishes with the finger still down. ACTION_MOVE switches
    // modes only while it is true, and ACTION_UP clears it.
    var isDown: Boolean = false            //是否点击
    // True from a press on the voice button until the finger is lifted.
    private var isPressed = false

    // Screen-space bounds from getLocationOnScreen, compared inclusively with raw touch
    // coordinates: a button at x 100 with width 80 spans 100..180 on the X1/X2 pair.
    private var leftBtX1: Int = 0
    private var leftBtX2: Int = 0
    private var leftBtY1: Int = 0
    private var leftBtY2: Int = 0
    private var centerBtX1: Int = 0
    private var centerBtX2: Int = 0
    private var centerBtY1: Int = 0
    private var centerBtY2: Int = 0
    private var rihgtBtX1: Int = 0
    private var rightBtX2: Int = 0
    private var rightBtY1: Int = 0
    private var rightBtY2: Int = 0

    private var mAudioRecorderUtils: AudioRecorderUtils? = null

    var voiceFile: String? = null
    internal var tag = -1//0松手取消录音  2上滑转文字  3上滑取消发送 1正常语音输入
    // Whole seconds truncated from the recorder's milliseconds, so 1999 ms becomes 1.
    var recordTime: Int = 0//录音时长
    private var messageSendListener: EmotionInputDetector.MessageSendListener? = null
    // Reflects playback of the last recording and decides whether a recordPlayButton click stops
    // or starts playback.
    var isPlaying: Boolean = false

    // True when transcription produced text. btSendWord then sends that text; when false it falls
    // back to sending the recording, and goBackNormal sets it back to true.
    var isWordOk = true

    // Holds only the recognition dot-animation subscription, so clear() stops that animation.
    private var aniCom: CompositeDisposable? = null


    // The send buttons build and send a message only when this is 1; with other values they just
    // reset the panel.
    private var type = 1//1普通聊天
    // Only changes send-button labels. A null value behaves like false because every check is `==
    // true`.
    private var isNotChat: Boolean? = false       //聊天还是保存病历 true保存，false发送
    // Set when the user taps the recognized text. hide() then skips goBackNormal, so the word
    // layout survives while another input is shown.
    private var isLock = false

    init {
        voiceButton = container.findViewById(R.id.voiceButton)
        leftButton = container.findViewById(R.id.buttonLeft)
        rightButton = container.findViewById(R.id.buttonRight)
        recordPlayButton = container.findViewById(R.id.recordButton)
        loVoice = container.findViewById(R.id.loVoice)
        loWord = container.findViewById(R.id.loWord)
        loRecord = container.findViewById(R.id.loRecord)
        voiceLong = container.findViewById(R.id.voiceLong)
        tvWord = container.findViewById(R.id.tvWord)
        btCancelWord = container.findViewById(R.id.btCancelWord)
        btSendWord = container.findViewById(R.id.btSendWord)
        replayTime = container.findViewById(R.id.replayTime)
        btCancelVoice = container.findViewById(R.id.btCancelVoice)
        btSendVoice = container.findViewById(R.id.btSendVoice)
        level1 = container.findViewById(R.id.level1)
        level2 = container.findViewById(R.id.level2)
        tvProgress = container.findViewById(R.id.tvProgress)
        tvHint = container.findViewById(R.id.tvHintVoice)
        loProgress = container.findViewById(R.id.loProgress)
        bottomHint = container.findViewById(R.id.bottomHint)
        tvChangeStatus = container.findViewById(R.id.tvChangeStatus)

        aniCom = CompositeDisposable()

        // Measures the buttons and wires the listeners right away, at construction time.
        enable()

    }


    interface ShowInputCallBack {
        fun isShow(b: Boolean)
    }


    // Animates the recognition status by cycling one, two and three trailing dots every 500 ms for
    // 100 ticks, about 49.5 s. Any text other than the one- and two-dot forms resets to one dot.
    // Clearing aniCom first keeps at most one ticker running.
    fun aning() {//正在识别
        aniCom?.clear()
        tvChangeStatus.visibility = View.VISIBLE
        Observable.intervalRange(1L, 100, 0, 500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimplerObserver<Long>(c, false) {
                override fun onNext(t: Long) {
                    if (tvChangeStatus.text.toString() == "正在识别.") {
                        tvChangeStatus.text = "正在识别.."
                    } else if (tvChangeStatus.text.toString() == "正在识别..") {
                        tvChangeStatus.text = "正在识别..."
                    } else {
                        tvChangeStatus.text = "正在识别."
                    }
                }

                // Registering the subscription lets every recognition result path stop the
                // animation with aniCom.clear().
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    aniCom?.add(d)
                }
            })
    }

    // Captures the button bounds as they are laid out at call time, creates a new recorder, and
    // wires the recorder and click listeners. Calling it again re-measures the buttons and
    // replaces the recorder and listeners.
    fun enable() {
        // One array is reused for all three location reads, so each read's values are copied out
        // before the next one.
        var site = IntArray(2)
        leftButton.getLocationOnScreen(site)
        leftBtX1 = site[0]
        leftBtX2 = site[0] + leftButton.width
        leftBtY1 = site[1]
        leftBtY2 = site[1] + leftButton.height

        voiceButton.getLocationOnScreen(site)
        centerBtX1 = site[0]
        centerBtX2 = site[0] + voiceButton.width
        centerBtY1 = site[1]
        centerBtY2 = site[1] + voiceButton.height

        rightButton.getLocationOnScreen(site)
        rihgtBtX1 = site[0]
        rightBtX2 = site[0] + rightButton.width
        rightBtY1 = site[1]
        rightBtY2 = site[1] + rightButton.height

        mAudioRecorderUtils = AudioRecorderUtils(container.context)

        bottomHint.text = "为了保障服务质量，请您吐字清晰，尽量说普通话"
        mAudioRecorderUtils?.setOnAudioStatusUpdateListener(object : AudioRecorderUtils.OnAudioStatusUpdateListener {
            override fun onUpdate(db: Double, time: Long) {
                // Caps recordings at 60 s: 60000 ms gives 60 > 59, so the recorder is stopped and
                // onStop handles the result according to the current tag.
                if (time / 1000 > 59) {
                    mAudioRecorderUtils?.stopRecord()
                    return
                }
                if (tag == 0) {
                    mAudioRecorderUtils?.stopRecord()
                    goBackNormal()
                } else {
                    // Maps decibels to a drawable level: 60 dB gives 200 × 25 = 5000, and 85 dB
                    // gives 10000. Values below 35 dB go negative.
                    val level = (200 * (db - 35)).toInt()
                    (level1.drawable).level = level
                    (level2.drawable).level = level
                    tvProgress.text = Utils.long2String(time)
                    // Restores the progress layout only when the finger is over neither side
                    // button, so the hints set by the move handler stay visible.
                    if (tag != 2 && tag != 3) {

                        loProgress.visibility = View.VISIBLE
                        tvHint.visibility = View.GONE
                        tvHint.text = ""
                        bottomHint.text = "为了保障服务质量，请您吐字清晰，尽量说普通话"
                    }
                }
            }

            override fun onStop(time: Long, filePath: String?) {

                recordTime = (time / 1000).toInt()
                voiceFile = filePath
                // Cancelled recordings (tag 3) and anything shorter than 1000 ms are discarded
                // before the mode dispatch.
                if (tag == 3)//取消
                {
                    goBackNormal()
                    return
                }
                if (time < 1000) {
                    goBackNormal()
                    return
                }
                when (tag) {
                    0 -> {

                    }
                    1 //1 正常语音输入
                    -> {
                        loVoice.visibility = View.GONE
                        loWord.visibility = View.GONE
                        loRecord.visibility = View.VISIBLE
                        replayTime.text = Utils.long2String(time)
                    }
                    2 //2上滑转文字
                    -> {
                        loVoice.visibility = View.GONE
                        loRecord.visibility = View.GONE
                        loWord.visibility = View.VISIBLE
                        // For example, 75 s gives m = 1 and s = 15, formatted with prime marks;
                        // under a minute only seconds show.
                        val m = recordTime / 60
                        val s = recordTime % 60
                        if (m > 0) {
                            voiceLong.text = "${m}′${s}″"
                        } else {
                            voiceLong.text = "${s}″"
                        }

                        tvWord.visibility = View.GONE
                        aning()
                        // Sending is disabled while recognition runs. Every result path below
                        // re-enables it.
                        btSendWord.isClickable = false


                        OssUpHelper.upFile(c, File(filePath ?: ""), object : OssUpHelper.OssUPCallBack {
                            // On upload failure, isWordOk becomes false, so btSendWord sends the
                            // recording and its label reads as a voice send.
                            override fun onError(msg: String) {
                                super.onError(msg)
                                aniCom?.clear()
                                isWordOk = false
                                tvChangeStatus.visibility = View.GONE
                                tvWord.visibility = View.VISIBLE
                                btSendWord.text = "${if (isNotChat == true) "保存" else "发送"}语音"
                                btSendWord.isClickable = true
                                tvWord.text = "未识别出文字"
                            }

                            override fun upResponse(url: String) {
                                // Sends the uploaded file's URL for transcription. A null or empty
                                // result is treated like a failure and falls back to voice.
                                Api.changeToWord(url)
                                        ?.subscribe(object : CustomAction<String>(c) {
                                            override fun httpSuccess(t: String?) {
                                                aniCom?.clear()
                                                btSendWord.isClickable = true
                                                if (t.isNullOrEmpty()) {
                                                    isWordOk = false
                                                    tvChangeStatus.visibility = View.GONE
                                                    tvWord.visibility = View.VISIBLE
                                                    btSendWord.text = "${if (isNotChat == true) "保存" else "发送"}语音"
                                                    tvWord.text = "未识别出文字"
                                                } else {
                                                    // On success the recognized text fills tvWord, and
                                                    // btSendWord then sends that text as a text message.
                                                    isWordOk = true
                                                    btSendWord.text = if (isNotChat == true) "保存文字" else "发送"
                                                    tvChangeStatus.visibility = View.GONE
                                                    tvWord.visibility = View.VISIBLE
                                                    tvWord.text = t ?: ""
                                                }
                                            }

                                            override fun httpErro(code: Int, message: String, data: String?): Boolean {
                                                aniCom?.clear()
                                                isWordOk = false
                                                tvChangeStatus.visibility = View.GONE
                                                tvWord.visibility = View.VISIBLE
                                                btSendWord.text = "${if (isNotChat == true) "保存" else "发送"}语音"
                                                btSendWord.isClickable = true
                                                tvWord.text = "未识别出文字"
                                                return false
                                            }

                                        })
                            }

                        })
                    }
                    3 //3上滑取消发送
                    -> {
                        loVoice.visibility = View.VISIBLE
                        loWord.visibility = View.GONE
                        loRecord.visibility = View.GONE
                    }
                }


            }

            override fun onError() {

            }
        })

        // Toggles playback of voiceFile. The progress callback shows the remaining time
        // (recordTime − pro) in seconds, so a 12 s clip at pro 5 shows 7000 ms formatted.
        recordPlayButton.setDelayClickListener {
            if (isPlaying) {

                MediaManager.release()//停止播放
                recordPlayButton.setImageResource(R.mipmap.icon_chat_play)
                isPlaying = false
            } else {
                recordPlayButton.setImageResource(R.mipmap.icon_chat_stop)
                // On completion the full length is shown again and the icon returns to play.
                MediaManager.playSound(voiceFile, MediaPlayer.OnCompletionListener {
                    isPlaying = false
                    replayTime.setText(Utils.long2String(recordTime * 1000L));
                    recordPlayButton.setImageResource(R.mipmap.icon_chat_play)
                    MediaManager.clearTimer();
                }, object : MediaManager.PlayCallBack {
                    override fun onPro(pro: Int) {
                        (c as Activity).runOnUiThread {
                            isPlaying = true
                            replayTime.setText(Utils.long2String((recordTime - pro) * 1000L));
                        }
                    }

                    override fun onPro(progress: Float) {

                    }

                })
            }
        }

        // Sends the recording as a voice message. Under 1 s it shows a toast instead. goBackNormal
        // runs in every case, including when type is not 1.
        btSendVoice.setDelayClickListener {


            if (type == 1) {
                val bean = OnlineMessageBean()
                bean.content = "语音"
                bean.messageType = OnlineMessageBean.sendVoice
                bean.url = voiceFile
                bean.voiceLength = recordTime
                bean.showVoiceLength = recordTime
                bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                if (bean.voiceLength < 1) {

                    Toast("语音过短了")
                } else {
                    messageSendListener?.sendOnlineMessage(bean)
                }
            }

            goBackNormal()
        }



        // Sends the recognized text when isWordOk, otherwise the recording with the same
        // under-1-second check. Clears isLock because the word preview is being left.
        btSendWord.setDelayClickListener {
            isLock = false
            if (type == 1) {
                if (isWordOk) {
                    val bean = OnlineMessageBean()
                    // Takes whatever text tvWord currently displays.
                    bean.content = tvWord.text.toString()
                    bean.messageType = OnlineMessageBean.sendText
                    bean.url = ""
                    bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                    messageSendListener?.sendOnlineMessage(bean)
                } else {
                    val bean = OnlineMessageBean()
                    bean.content = "语音"
                    bean.messageType = OnlineMessageBean.sendVoice
                    bean.url = voiceFile
                    bean.voiceLength = recordTime
                    bean.showVoiceLength = recordTime
                    bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
                    if (bean.voiceLength < 1) {
                        Toast("语音过短了")
                    } else {
                        messageSendListener?.sendOnlineMessage(bean)
                    }
                }
            }

            goBackNormal()
        }

        btCancelVoice.setDelayClickListener {
            goBackNormal()
        }

        // Discarding the word preview also releases the lock, so a later hide() resets the panel.
        btCancelWord.setDelayClickListener {
            goBackNormal()
            isLock = false
        }
        // Tapping the recognized text locks the panel so hide() keeps it, and asks the callback to
        // show another input.
        tvWord.setDelayClickListener {
            //语音转文字
            isLock = true
            callback?.isShow(true)
        }
    }

    fun getCallback(): ShowInputCallBack? {
        return callback
    }

    fun setCallback(callback: ShowInputCallBack?) {
        this.callback = callback
    }

    // Installs one touch listener on the whole container. Raw screen coordinates are compared with
    // the bounds captured in enable(), so those bounds must match the current layout.
    @SuppressLint("ClickableViewAccessibility")
    fun initUtil() {

        container.setOnTouchListener { view, event ->
            val x = event.getRawX()
            val y = event.getRawY()




            // A press counts only when its raw point falls inside the voice button's bounds, edges
            // included.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {//移动到按钮，并且按下
                //判定位置
                if (x >= centerBtX1 && x <= centerBtX2 && y >= centerBtY1
                        && y <= centerBtY2) {
                    SystemUtil.vibe(c)
                    // Set before the animation starts. The animation callback checks it, so
                    // releasing before the animation ends starts no recording.
                    isPressed = true
                    voiceButton.scaleAnima {
                        if (!isPressed) return@scaleAnima
                        slowlyShow(leftButton)
                        slowlyShow(rightButton)
                        voiceButton.setImageResource(R.mipmap.icon_oline_voice_green)
                        // Every new recording starts in normal voice mode.
                        tag = 1
                        isDown = true

                        // Recording starts off the touch thread. The permission dialog appears
                        // only when a permission is missing, on the main thread.
                        Thread {
                            // Both permissions are checked on the background thread, and
                            // startRecord is called from there when both are granted.
                            if (RxpermissionUtil.checkPer(Manifest.permission.WRITE_EXTERNAL_STORAGE) && RxpermissionUtil.checkPer(Manifest.permission.RECORD_AUDIO)) {
                                mAudioRecorderUtils?.startRecord(c)
                            } else (c as Activity).runOnUiThread {
                                CommenDialogBuidler(c)
                                        .setTitle("为了发送语音消息，我们将申请对应权限")
                                        .setCallBack(object : CommonDialog.YesCallBack {
                                            override fun yes() {
                                                RxpermissionUtil.requestPer(arrayOf(
                                                        Manifest.permission.RECORD_AUDIO
                                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                ))?.subscribe {
                                                    // After the permission request, recording starts
                                                    // only if permission was granted and the finger is
                                                    // still down.
                                                    if (it && isPressed) {
                                                        mAudioRecorderUtils?.startRecord(c)
                                                    }
                                                }
                                            }
                                        }).get()?.showit()
                            }
                        }.start()


                    }
                }

            } else {
                // Moves are ignored until isDown is set. Over the left button the mode becomes 2,
                // over the right button 3, and elsewhere 1.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {//移动中并且为按下状态


                    if (isDown) {

                        if (x >= leftBtX1 && x <= leftBtX2 && y >= leftBtY1
                                && y <= leftBtY2) {
                            // The hint, icon and vibration change only on entering a zone, not on
                            // every move event inside it.
                            if (tag != 2)//2上滑转文字
                            {
                                loProgress.visibility = View.GONE
                                tvHint.visibility = View.VISIBLE
                                tvHint.text = "松手转文字"
                                leftButton.setImageResource(R.mipmap.icon_chat_toword_blue)
                                SystemUtil.vibe(c)
                            }
                            bottomHint.text = "为了保障服务质量，请您吐字清晰，尽量说普通话"
                            tag = 2
                        } else {
                            // Leaving the left zone restores its icon on every move event.
                            leftButton.setImageResource(R.mipmap.icon_chat_toword)
                            if (x >= rihgtBtX1 && x <= rightBtX2 && y >= rightBtY1
                                    && y <= rightBtY2) {
                                if (tag != 3)//3上滑取消发送
                                {
                                    loProgress.visibility = View.GONE
                                    tvHint.visibility = View.VISIBLE
                                    tvHint.text = "松手取消发送"

                                    SystemUtil.vibe(c)

                                    rightButton.setImageResource(R.mipmap.icon_chat_cancel_red)
                                }
                                tag = 3
                            } else {

                                rightButton.setImageResource(R.mipmap.icon_chat_cancel)

                                tag = 1
                                loProgress.visibility = View.VISIBLE
                                tvHint.visibility = View.GONE
                                tvHint.text = ""
                                leftButton.setImageResource(R.mipmap.icon_chat_toword)
                            }
                        }

                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isDown = false
                    isPressed = false
                    mAudioRecorderUtils?.stopRecord()//结束录音（保存录音文件）

                    voiceButton.setTag(null)
                    if (tag == 3) {
                        //取消

                    } else if (tag == 2) {
                        //转文字
                    } else {

                    }


                    voiceButton.setImageResource(R.mipmap.icon_oline_voice)
                    leftButton.setImageResource(R.mipmap.icon_chat_toword)
                    rightButton.setImageResource(R.mipmap.icon_chat_cancel)
                    tvProgress.text = "00:00"
                    loProgress.visibility = View.GONE
                    tvHint.visibility = View.VISIBLE
                    tvHint.text = "长按开始说话"
                    slowlyGone(leftButton)
                    slowlyGone(rightButton)
                }
            }


            //如果返回false则不处理触屏事件，将事件传播下去，会触发View的中的onLongClick事件(长按事件)。
            //如果onLongClick的事件中返回true,那就不会执行长按事件中的onClick事件(短按事件)。
            true
        }

    }


    // Showing the panel always clears the lock.
    fun show() {
        container.visibility = View.VISIBLE
        isLock = false
    }

    // While locked, hiding keeps the recognized-text layout instead of resetting it.
    fun hide() {
        container.visibility = View.GONE
        if (!isLock) {
            goBackNormal()
        }
    }


    // Restores the idle layout, re-enables the text send button and sets isWordOk back to true. It
    // leaves tag, voiceFile, recordTime and the recorder untouched.
    fun goBackNormal() {
        btSendWord.isClickable = true
        loVoice.visibility = View.VISIBLE
        loRecord.visibility = View.GONE
        loWord.visibility = View.GONE
        tvHint.setText("长按开始说话")
        tvHint.visibility = View.VISIBLE
        loProgress.visibility = View.GONE
        btSendWord.text = if (isNotChat == true) "确认" else "发送"
        isWordOk = true
    }


    fun getMAudioRecorderUtils(): AudioRecorderUtils? {
        return mAudioRecorderUtils
    }

    fun setMAudioRecorderUtils(mAudioRecorderUtils: AudioRecorderUtils?) {
        this.mAudioRecorderUtils = mAudioRecorderUtils
    }

    fun getType(): Int {
        return type
    }

    // Only the value 1 makes the send buttons deliver messages.
    fun setType(type: Int) {
        this.type = type
    }

    fun getMessageSendListener(): EmotionInputDetector.MessageSendListener? {
        return messageSendListener
    }

    // Receives every voice and text message built by the two send buttons.
    fun setMessageSendListener(messageSendListener: EmotionInputDetector.MessageSendListener?) {
        this.messageSendListener = messageSendListener
    }

    fun isNotChat(): Boolean? {
        return isNotChat
    }

    // Used only for button labels, where null counts as false.
    fun setNotChat(notChat: Boolean?) {
        isNotChat = notChat
    }
}
