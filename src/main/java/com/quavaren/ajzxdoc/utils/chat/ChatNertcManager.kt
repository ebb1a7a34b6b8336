/*
 * Runs a one-to-one voice or video call screen on top of the NERtc engine. A single shared manager
 * binds the call layout's views, joins and leaves the channel, and reacts to engine callbacks.
 * Callers set it up through chained setters that each return the shared instance, then start it
 * with joinChannel or setStatus. The status field is the shared state: dealUiStatus redraws the
 * views for BeCalled, Calling, Chatting or Finish, and both button clicks and engine callbacks
 * route through it. A one-second RxJava ticker held in countDis updates the call clock, and
 * OprateCallBack reports user and call events back to the screen.
 */
package com.quavaren.ajzxdoc.utils.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavaren.ajzxdoc.Constant
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.SimplerObserver
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.enums.diagnosis.NertcStatusEnum
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.toTime2
import com.netease.lava.nertc.sdk.NERtcCallback
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVideoView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * The manager is its own NERtcCallback, so the engine's channel and user events arrive on the same
 * object that owns the views and the status.
 */
class ChatNertcManager : NERtcCallback {
    companion object {
        private var instance: ChatNertcManager? = null

        /**
         * Creates the shared instance lazily on first use. After release() clears it, the next
         * call builds a fresh manager with every field back at its default. The chained setters
         * return instance!!, so they depend on this having run first.
         */
        fun getInstance(): ChatNertcManager {
            if (instance == null) {
                instance = ChatNertcManager()
            }
            return instance as ChatNertcManager
        }
    }

    private var activity: Activity? = null
    private var loParent: ViewGroup? = null//主界面的总父布局
    private var acceptView: ImageView? = null//接听按钮
    private var refuseView: View? = null//拒绝按钮
    private var voiceView: ImageView? = null//麦克风按钮
    private var soundView: ImageView? = null//声音按钮
    private var timeView: TextView? = null//音频通话的时间label
    private var statusTextView: TextView? = null//状态文本
    private var remoteName: TextView? = null//用户名label
    private var remoteHead: ImageView? = null//用户头像View
    private var remoteView: NERtcVideoView? = null//视频通话：对方视频界面
    private var localView: NERtcVideoView? = null//视频通话：自己视频界面
    private var switchCameraView: ImageView? = null
    private var btSwitchWindow: View? = null//切换大小窗口
    private var timeView2: TextView? = null//视频通话的时间label
    private var remoteHeadUrl: String? = null
    private var remoteNameStr: String? = null
    /**
     * The remote uid from onUserVideoStart, which switchShowView uses to rebind the remote stream
     * when the canvases are swapped. It stays 0 until the remote side starts video.
     */
    private var remoteId: Long = 0
    private var opCallBack: OprateCallBack? = null
    /**
     * Set to true for two seconds on entering Calling. While it is true, taps on the
     * reject/hang-up button are ignored.
     */
    private var blockCancel = false

    /**
     * 数据相关
     */
    private var type: Int? = DiagnosisTypeEnum.voice.type
    /**
     * The two call-type fields are read separately. type (from setType) picks the background, the
     * accept icon, the muted-microphone icon and whether joinChannel starts local video. chatType
     * (from setData) picks the status text and which controls dealUiStatus shows.
     */
    private var chatType: Int = DiagnosisTypeEnum.voice.type
    private var token = ""
    private var channelName = ""
    /**
     * Own uid passed to joinChannel. onUserJoined ignores events carrying this value, so only a
     * different user counts as the other party.
     */
    private var uid: Long = 0
    /**
     * Read by the click listeners, the ticker and the sound thread. Assigning it directly does not
     * redraw anything, so use setStatus or call dealUiStatus afterwards, as startChat and the
     * callbacks do.
     */
    var status = NertcStatusEnum.Init
        get() = field
    var heartBeatFlag = 1

    /**
     * Every method has an empty default body, so a caller overrides only what it needs. call
     * follows a successful join, and acceptCall comes before the accept-side join. cancelCall is a
     * reject while Calling and hangUp is a reject in any other state. finishCall asks the screen
     * to close, and heartBeat fires every second tick while Calling.
     */
    interface OprateCallBack {
        fun call() {

        }

        fun cancelCall() {

        }

        fun finishCall() {

        }

        fun acceptCall() {

        }

        fun hangUp() {

        }

        fun heartBeat() {

        }
    }

    /**
     * Registers this manager as the RTC callback under the app's NIM key; joinChannel gets no
     * answer before this has run.
     */
    fun initSdk(context: Activity): ChatNertcManager {
        activity = context
        NERtcEx.getInstance().init(context, Constant.ImAppkey, this)
        return instance!!
    }

    @JvmName("setStatusAndRefresh")
    fun setStatus(status: NertcStatusEnum): ChatNertcManager {
        this@ChatNertcManager.status = status
        dealUiStatus()
        return instance!!
    }

    /**
     * 传目的是回调事件给掉用者
     */
    fun setOpCallBack(callBack: OprateCallBack): ChatNertcManager {
        opCallBack = callBack
        return instance!!
    }

    fun setType(type: Int): ChatNertcManager {
        this.type = type
        return instance!!
    }

    /**
     * Must run after setType, because the voice/video branch reads type. It should also run before
     * setHeadAndName, so that call can write into the views. Both branches hide the two video
     * frames, which only the video Chatting state shows again. It ends by attaching all click
     * listeners to the views just found.
     */
    fun setView(layout: ViewGroup): ChatNertcManager {
        loParent = layout
        acceptView = layout.findViewById(R.id.btAccept)
        refuseView = layout.findViewById(R.id.btReject)
        voiceView = layout.findViewById(R.id.btVoiceSwitch)
        soundView = layout.findViewById(R.id.btSoundSwitch)
        timeView = layout.findViewById(R.id.nertcTime)
        timeView2 = layout.findViewById(R.id.nertcTime2)
        btSwitchWindow = layout.findViewById(R.id.btSwitchWindow)
        statusTextView = layout.findViewById(R.id.nertcStatus)
        remoteName = layout.findViewById(R.id.nertcName)
        remoteHead = layout.findViewById(R.id.nertcHead)
        remoteView = layout.findViewById(R.id.remoteFrame)
        localView = layout.findViewById(R.id.localFrame)
        switchCameraView = layout.findViewById(R.id.btSwitchCamera)
        if (type == DiagnosisTypeEnum.voice.type) {
            layout.setBackgroundResource(R.mipmap.bg_nertc_voice)
            remoteView?.visibility = View.GONE
            localView?.visibility = View.GONE
            acceptView?.setImageResource(R.mipmap.ic_nertc_accept_voice)
        } else {
            layout.setBackgroundColor(Color.parseColor("#000000"))
            btSwitchWindow?.visibility = View.VISIBLE
            remoteView?.visibility = View.GONE
            localView?.visibility = View.GONE
            acceptView?.setImageResource(R.mipmap.ic_nertc_accept_video)
        }
        initListener()
        return instance!!
    }

    /**
     * In window mode, the remote stream is drawn in the small localView, own video moves to a 1x1
     * remoteView, and the title, buttons and user info are hidden over a transparent background.
     */
    private var isWindows = false//判断是否是窗口模式
    /**
     * Only matters outside window mode. When true, the remote stream is in the small localView and
     * own video is in the full-size remoteView.
     */
    private var isReversVideo = false//判断是否是互换位置

    /**
     * Rebinds both engine canvases and resizes remoteView from the two flags. For example, with
     * isWindows false and isReversVideo true, the remote canvas goes to localView and the local
     * canvas to remoteView at full size.
     */
    private fun switchShowView() {
        if (isWindows) {
            // Makes the background non-clickable so taps in window mode do not toggle loContent
            // through the listener set in initListener.
            loParent?.isClickable = false
            NERtcEx.getInstance().setupRemoteVideoCanvas(localView, remoteId)
            NERtcEx.getInstance().setupLocalVideoCanvas(remoteView)
            loParent?.findViewById<View>(R.id.loContent)?.visibility = View.GONE//是否显示底部按钮和标题信息
            loParent?.setBackgroundColor(Color.parseColor("#00000000"))
            timeView2?.visibility = View.GONE//视频状态下顶部的文本时间需要隐藏
            btSwitchWindow?.visibility = View.GONE//切换窗口口按钮
            var param = remoteView?.layoutParams as RelativeLayout.LayoutParams
            // remoteView is shrunk to one pixel rather than hidden, because it now carries the
            // local canvas.
            param.height = 1
            param.width = 1
            remoteView?.layoutParams = param
            loParent?.findViewById<View>(R.id.loRemoteUserInfo)?.visibility = View.GONE//是否显示头像和用户信息
        } else {
            loParent?.isClickable = true
            btSwitchWindow?.visibility = View.VISIBLE//切换窗口口按钮
            loParent?.findViewById<View>(R.id.loContent)?.visibility = View.VISIBLE//是否显示底部按钮和标题信息
            loParent?.setBackgroundColor(Color.parseColor("#000000"))
            timeView2?.visibility = View.VISIBLE//视频状态下顶部的文本时间需要显示
            var param = remoteView?.layoutParams as RelativeLayout.LayoutParams
            param.height = ViewGroup.LayoutParams.MATCH_PARENT
            param.width = ViewGroup.LayoutParams.MATCH_PARENT
            remoteView?.layoutParams = param
            loParent?.findViewById<View>(R.id.loRemoteUserInfo)?.visibility = View.VISIBLE//是否显示头像和用户信息
            // Back at full size, the swap flag decides the binding. When false, the remote stream
            // fills remoteView and own video sits in localView.
            if (isReversVideo) {
                NERtcEx.getInstance().setupRemoteVideoCanvas(localView, remoteId)
                NERtcEx.getInstance().setupLocalVideoCanvas(remoteView)
            } else {
                NERtcEx.getInstance().setupRemoteVideoCanvas(remoteView, remoteId)
                NERtcEx.getInstance().setupLocalVideoCanvas(localView)
            }
        }
    }

    /**
     * Only stores the values: the channel credentials used by joinChannel and the chatType read by
     * dealUiStatus. No engine call is made here.
     */
    fun setData(
        diagnosisType: Int, token: String, channelName: String, uid: Long
    ): ChatNertcManager {
        chatType = diagnosisType
        this.token = token
        this.channelName = channelName
        this.uid = uid
        return instance!!
    }

    /**
     * Writes the views at once if setView has already run. It also keeps the values, because every
     * dealUiStatus call applies them again.
     */
    fun setHeadAndName(rHead: String, rName: String): ChatNertcManager {
        remoteHeadUrl = rHead
        remoteNameStr = rName
        remoteName?.text = rName
        remoteHead?.loadIOHead(rHead)
        return instance!!
    }

    /**
     * For video type, binds own camera to localView and starts the preview before joining. The
     * join result arrives later in onJoinChannel: success calls opCallBack.call(), failure moves
     * to Finish. The accept button also calls this.
     */
    fun joinChannel(): ChatNertcManager {
        logs("开始加入房间$channelName-$token-$uid", "音视频")
        if (type == DiagnosisTypeEnum.video.type) {
            NERtcEx.getInstance().setupLocalVideoCanvas(localView)
            NERtcEx.getInstance().enableLocalVideo(NERtcVideoStreamType.kNERtcVideoStreamTypeMain, true)
            NERtcEx.getInstance().startVideoPreview(NERtcVideoStreamType.kNERtcVideoStreamTypeMain)
        }
        NERtcEx.getInstance().joinChannel(token, channelName, uid, null)
        return instance!!
    }

    fun leaveChannel() {
        // Stops the ticker before leaving, so the clock and heartbeat stop with the call. clear()
        // disposes the subscriptions but keeps countDis usable for the next call.
        countDis?.clear()
        NERtcEx.getInstance().leaveChannel()
    }

    fun startChat() {
        status = NertcStatusEnum.Chatting
        dealUiStatus()
    }

    private fun initListener() {
        // A background tap toggles the bottom controls, but only while Chatting. In every other
        // state the tap is ignored.
        loParent?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (status != NertcStatusEnum.Chatting) {
                    return
                }
                if (loParent?.findViewById<View>(R.id.loContent)?.visibility == View.GONE) {
                    loParent?.findViewById<View>(R.id.loContent)?.visibility = View.VISIBLE
                } else {
                    loParent?.findViewById<View>(R.id.loContent)?.visibility = View.GONE
                }
            }
        })
        // Tapping the small frame leaves window mode if it is on. Otherwise it swaps which frame
        // shows which stream.
        localView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isWindows) {
                    isWindows = false
                    switchShowView()
                } else {
                    isReversVideo = !isReversVideo
                    switchShowView()
                }
            }
        })
        btSwitchWindow?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                isWindows = !isWindows
                switchShowView()
            }
        })
        switchCameraView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                NERtcEx.getInstance().switchCamera()//切换摄像头
            }
        })
        acceptView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The accept tap notifies the caller and joins, but changes no views. The switch
                // to Chatting comes later from onUserJoined.
                opCallBack?.acceptCall()
                joinChannel()
            }
        })
        refuseView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (blockCancel) return
                // Both branches leave the channel first. Rejecting while Calling reports
                // cancelCall; rejecting from BeCalled or Chatting reports hangUp.
                if (status == NertcStatusEnum.Calling) {
                    leaveChannel()
                    opCallBack?.cancelCall()
                } else {
                    leaveChannel()
                    opCallBack?.hangUp()
                }
            }
        })
        voiceView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                changeAudioEnable()
            }
        })
        soundView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                changeSoundEnable()
            }
        })
    }

    @SuppressLint("CheckResult")
    fun dealUiStatus() {//这些处理都说明，收到回调或者主动调用的接口，会出现界面的改变

        remoteHead?.loadIOHead(remoteHeadUrl)
        remoteName?.text = remoteNameStr
        when (status) {
            NertcStatusEnum.BeCalled -> {//收到被叫
                acceptView?.visibility = View.VISIBLE
                refuseView?.visibility = View.VISIBLE
                voiceView?.visibility = View.GONE
                soundView?.visibility = View.GONE
                timeView?.visibility = View.GONE
                statusTextView?.text = "邀请您进行" + (if (chatType == DiagnosisTypeEnum.voice.type) "语音" else "视频") + "通话"
            }

            NertcStatusEnum.Calling -> {//主动打电话，等待同意的状态
                // Entering Calling resets the window, swap and mute flags. The two setLocal* calls
                // below then push the unmuted state into the engine and the icons, so each new
                // call starts unmuted at full layout.
                isWindows = false
                isReversVideo = false
                enableLocalAudio = true
                enableLocalSound = true

                loParent?.findViewById<View>(R.id.loContent)?.visibility = View.VISIBLE//底部挂断按钮与视频按钮要显示
                blockCancel = true
                refuseView?.postDelayed(object : Runnable {
                    override fun run() {
                        blockCancel = false
                    }
                }, 2000)
                //要判断时什么类型
                setLocalAudioEnable(enableLocalAudio)
                setLocalSoundEnable(enableLocalSound)
                // With both flags now false, switchShowView binds the remote stream to remoteView
                // and own video to localView at full size. It also shows btSwitchWindow and
                // timeView2, which the lines below hide again, so this call has to stay before
                // them.
                if (chatType == DiagnosisTypeEnum.video.type) {
                    switchShowView()
                }
                acceptView?.visibility = View.GONE
                refuseView?.visibility = View.VISIBLE
                voiceView?.visibility = View.VISIBLE
                remoteHead?.visibility = View.VISIBLE
                remoteName?.visibility = View.VISIBLE

                if (chatType == DiagnosisTypeEnum.voice.type) {
                    soundView?.visibility = View.VISIBLE
                    switchCameraView?.visibility = View.GONE
                } else {
                    soundView?.visibility = View.GONE
                    switchCameraView?.visibility = View.VISIBLE
                }
                remoteView?.visibility = View.GONE
                localView?.visibility = View.GONE
                btSwitchWindow?.visibility = View.GONE
                timeView?.visibility = View.GONE
                timeView2?.visibility = View.GONE
                statusTextView?.text = "等待对方接受邀请"
                // Drops any earlier ticker so only one subscription updates the clock.
                countDis?.clear()
                // interval emits 0, 1, 2 and so on, once per second, observed on the main thread
                // so the views can be written.
                Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimplerObserver<Long>(activity!!, false) {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                countDis?.add(d)
                            }

                            override fun onNext(t: Long) {
                                // t counts elapsed seconds and is formatted by toTime2. For
                                // example, t = 65 becomes the time text for 65 seconds.
                                timeView?.text = toTime2(t.toString().toInt())
                                timeView2?.text = toTime2(t.toString().toInt())
                                // The heartbeat fires on t = 0, 2, 4 and so on, which is every two
                                // seconds, and only while the status is still Calling. At t = 3
                                // nothing is sent.
                                if (t % 2 == 0.toLong() && status == NertcStatusEnum.Calling) {
                                    opCallBack?.heartBeat()
                                }
                            }
                        })
            }

            NertcStatusEnum.Chatting -> {//对方同意，说明收到回调加入房间成功，才开始接听
                heartBeatFlag = 0
                acceptView?.visibility = View.GONE
                refuseView?.visibility = View.VISIBLE
                voiceView?.visibility = View.VISIBLE
                // The head and name start INVISIBLE, keeping their space. The voice branch makes
                // them visible again, while video leaves them invisible.
                remoteHead?.visibility = View.INVISIBLE
                remoteName?.visibility = View.INVISIBLE
                if (chatType == DiagnosisTypeEnum.voice.type) {
                    timeView?.visibility = View.VISIBLE
                    remoteHead?.visibility = View.VISIBLE
                    remoteName?.visibility = View.VISIBLE
                    soundView?.visibility = View.VISIBLE
                    remoteView?.visibility = View.GONE
                    localView?.visibility = View.GONE
                    switchCameraView?.visibility = View.GONE
                } else {
                    soundView?.visibility = View.GONE
                    remoteHead?.visibility = View.INVISIBLE
                    remoteName?.visibility = View.INVISIBLE
                    timeView2?.visibility = View.VISIBLE
                    btSwitchWindow?.visibility = View.VISIBLE
                    remoteView?.visibility = View.VISIBLE
                    localView?.visibility = View.VISIBLE
                    switchCameraView?.visibility = View.VISIBLE
                }
                statusTextView?.text = "通话中"
                // Replaces the waiting ticker, so the clock restarts at 0 and shows talk time
                // only, with no heartbeat.
                countDis?.clear()
                Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SimplerObserver<Long>(activity!!, false) {
                            override fun onSubscribe(d: Disposable) {
                                super.onSubscribe(d)
                                countDis?.add(d)
                            }

                            override fun onNext(t: Long) {
                                timeView?.text = toTime2(t.toString().toInt())
                                timeView2?.text = toTime2(t.toString().toInt())
                            }
                        })
            }

            // Shows the end text and calls finishCall two seconds later on the main thread. If
            // setView was never called, statusTextView is null, nothing is posted, and finishCall
            // is not reached from here.
            NertcStatusEnum.Finish -> {//真正关闭界面的位置
                logs("通话结束2秒后关闭页面", "音视频")
                logs((statusTextView == null).toString(), "音视频")
                statusTextView?.text = "通话结束"
                statusTextView?.postDelayed(object : Runnable {
                    override fun run() {
                        logs("调用关闭页面", "音视频")
                        opCallBack?.finishCall()
                    }
                }, 2000)
            }
            else -> {

            }
        }
    }

    /**
     * Holds the single ticker subscription. It is cleared on each Calling or Chatting redraw and
     * in leaveChannel.
     */
    private var countDis: CompositeDisposable? = CompositeDisposable()
    /**
     * Assigned only inside the playDuDuDu loop, so it stays uninitialized until that loop runs at
     * least once.
     */
    private lateinit var create: MediaPlayer
    private var isPlayingDu = false


    /**
     * 播放嘟嘟嘟的声音
     */
    private fun playDuDuDu() {

        // The flag keeps a second thread from starting while one is playing. The thread creates
        // and starts a new player every 3 seconds while status stays Calling, then releases the
        // last player when the loop ends.
        if (isPlayingDu) {
            return
        }
        object : Thread() {
            override fun run() {
                isPlayingDu = true
                while (status == NertcStatusEnum.Calling) {
                    create = MediaPlayer.create(activity, R.raw.wating)
                    create.start()
                    Thread.sleep(3000)
                }
                releaseDuDuDu()
            }
        }.start()

    }

    private fun releaseDuDuDu() {
        isPlayingDu = false
        try {
            // If the loop never ran, create is still uninitialized, and the exception thrown on
            // access is caught and printed here.
            create.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 本地的状态，切换一次要判断一次，是否静音
     */
    private var enableLocalAudio = true
    private var enableLocalSound = true

    //取反麦克风
    fun changeAudioEnable() {
        // Flips the stored microphone state and applies it to the engine and the icon. A new
        // Calling redraw resets it to enabled.
        enableLocalAudio = !enableLocalAudio
        setLocalAudioEnable(enableLocalAudio)
    }

    fun changeSoundEnable() {
        enableLocalSound = !enableLocalSound
        setLocalSoundEnable(enableLocalSound)
    }

    private fun setLocalVideoEnable(enable: Boolean) {
        NERtcEx.getInstance().enableLocalVideo(enable)
    }

    fun setLocalSoundEnable(enable: Boolean) {
        enableLocalSound = enable
        // A false value mutes the playout device, which silences the remote side locally without
        // affecting what is sent.
        NERtcEx.getInstance().setPlayoutDeviceMute(!enable)
        soundView?.setImageResource(
            if (enable)
                R.mipmap.ic_nertc_sound_enable else R.mipmap.ic_nertc_sound_unenable
        )
    }

    private fun setLocalAudioEnable(enable: Boolean) {
        enableLocalAudio = enable
        NERtcEx.getInstance().enableLocalAudio(enableLocalAudio)
        voiceView?.setImageResource(
            if (enable) {
                R.mipmap.ic_nertc_voice_enable
            } else {
                // The muted icon depends on type: the voice layout uses ic_nertc_voice_unenable
                // and the video layout uses ic_nertc_voice_black.
                if (type == DiagnosisTypeEnum.voice.type)
                    R.mipmap.ic_nertc_voice_unenable else R.mipmap.ic_nertc_voice_black
            }
        )
    }

    /**
     * Releases the engine and drops the activity and the shared instance. The next getInstance
     * returns a new manager, which needs initSdk and setView again.
     */
    fun release() {
        NERtcEx.getInstance().release()
        instance?.activity = null//必须消耗掉activity
        instance = null
    }

    override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
        // A result of 0 means the join succeeded. Any other value is logged and ends the call
        // through setStatus(Finish).
        if (result == 0) {
            logs("加入房间成功", "音视频")
            opCallBack?.call()
        } else {
            logs("加入房间失败-$result", "音视频")
            setStatus(NertcStatusEnum.Finish)
        }
    }

    override fun onLeaveChannel(result: Int) {

    }

    override fun onUserJoined(uid: Long) {
        logs("有用户加入-${uid}开始切换状态", "音视频")
        // Only another user joining moves the call to Chatting. On the calling side, this is what
        // moves the call out of Calling.
        if (uid == this.uid) return
        status = NertcStatusEnum.Chatting
        dealUiStatus()
    }

    override fun onUserJoined(uid: Long, userjoinextrainfo: NERtcUserJoinExtraInfo) {

    }

    override fun onUserLeave(uid: Long, reason: Int, elapsed: NERtcUserLeaveExtraInfo) {

    }

    override fun onUserLeave(uid: Long, reason: Int) {
        logs("有用户离开", "音视频")
        // Any user leaving ends the call: this side leaves the channel, which stops the ticker,
        // then redraws as Finish.
        leaveChannel()
        setStatus(NertcStatusEnum.Finish)
    }

    override fun onUserAudioStart(uid: Long) {
    }

    override fun onUserAudioStop(uid: Long) {

    }

    override fun onUserVideoStart(uid: Long, maxProfile: Int) {
        logs("对方开启视频", "音视频")
        // Stores the uid for later canvas swaps, then binds the stream to remoteView and
        // subscribes to the high-quality stream. The current swap or window flags are not applied
        // here.
        remoteId = uid
        NERtcEx.getInstance().setupRemoteVideoCanvas(remoteView, uid)
        NERtcEx.getInstance()
                .subscribeRemoteVideoStream(uid, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
    }

    override fun onUserVideoStop(uid: Long) {
        logs("对方关闭了视频", "音视频")
        // Passing null as the canvas unbinds the remote stream's view.
        NERtcEx.getInstance().setupRemoteVideoCanvas(null, uid)
    }

    override fun onDisconnect(reason: Int) {
        logs("断开", "音视频")
        // Redrawing as Finish schedules finishCall after two seconds, and the line below also
        // calls it at once. The caller therefore gets finishCall twice and must handle repeats.
        status = NertcStatusEnum.Finish
        dealUiStatus()
        opCallBack?.finishCall()
    }

    override fun onClientRoleChange(oldRole: Int, newRole: Int) {

    }
}
