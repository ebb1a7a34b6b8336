/*
 * Runs a live discharge-education chat screen. It loads session info, then a page of history, then
 * keeps polling for new messages, and lets the user answer by text or by a held-down voice
 * recording. The presenter calls back into setInfo, setOldData, setChatMessage and
 * upVoiceCallBack, so the chain is getInfo → setInfo → history request → setOldData → first
 * getChatData. After that, each setChatMessage schedules the next poll through RxJava timers gated
 * by isTimeOk. New messages are appended to allDatas and askData and older pages are prepended;
 * showDatas, the list the adapter wraps, is rebuilt from one of them when the only-questions
 * switch flips. lastChatId, topChatId and topAskId are the cursors these requests share, and
 * replyId carries the message being answered into the next send.
 */
package com.quavaren.ajzxdoc.atys

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.mymvp.okrx.BaseBean
import com.google.android.material.appbar.AppBarLayout
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.TeachChatListAdp
import com.quavaren.ajzxdoc.customview.AndroidBug5497Workaround
import com.quavaren.ajzxdoc.customview.MessageHeader
import com.quavaren.ajzxdoc.customview.SimplerObserver
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.customview.keyboard.EPSoftKeyBoardListener
import com.quavaren.ajzxdoc.dialog.TeachOnlineChatPop
import com.quavaren.ajzxdoc.iview.TeachView
import com.quavaren.ajzxdoc.javabean.TeachOnlineInfoBean
import com.quavaren.ajzxdoc.ktbean.TeachChatBean
import com.quavaren.ajzxdoc.ktbean.TeachHisData
import com.quavaren.ajzxdoc.presenter.TeachPresenter
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.utils.chat.AudioRecorderUtils
import com.quavaren.ajzxdoc.utils.chat.PopupWindowFactory
import com.quavaren.ajzxdoc.inflate
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.isVisBottom
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import com.suke.widget.SwitchButton
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.aty_teach.*
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 线上线下-出院宣教界面
 * 1.接诊信息获入院时间  请求info接口
 * 2.首次获取消息  chat接口  itemType动态显示item   请求chat接口
 */
class TeachOnlineAty : BaseAty<TeachView, TeachPresenter>(), TeachView, TeachOnlineChatPop.ChangeText, SpringView.OnFreshListener {
    /**
     * Pull-up loading does nothing here; pages only come from pulling down, through onRefresh.
     */
    override fun onLoadmore() {
    }

    companion object {
        /**
         * Set from the info response's headPic in setInfo and kept in the companion, so it is
         * shared across instances rather than held per screen; it stays empty until info arrives.
         */
        var docHead = ""
    }

    //聊天列表Adapter
    private lateinit var adp: TeachChatListAdp

    //QuickAdp所需数据源
    private val allDatas = ArrayList<TeachChatBean.Data.ChatListBean>()
    /**
     * Rows currently on screen. The adapter is built on this list, so adp.addData grows it, and
     * showDatas.size is the index of the last row because the header sits at position 0.
     */
    private val showDatas = ArrayList<TeachChatBean.Data.ChatListBean>()
    /**
     * Scratch list holding only the latest poll batch; it is cleared and refilled in
     * setChatMessage before being appended.
     */
    private val insertData = ArrayList<TeachChatBean.Data.ChatListBean>()
    /**
     * Scratch list for one history page after it has been reversed; insertOldData consumes it.
     */
    private val oldTempData = ArrayList<TeachChatBean.Data.ChatListBean>()
    /**
     * Patient-ask rows in display order, used as the source of the only-questions view; history
     * entries whose chatId is already present are skipped.
     */
    private val askData = ArrayList<TeachChatBean.Data.ChatListBean>()

    //底部弹出键盘
    private lateinit var chatPop:TeachOnlineChatPop

    //聊天ID：首次按进入时间查询，之后传最后一条chat_id
    private var tid:String? = null
    /**
     * chatId of the newest message received. It stays null until a non-empty poll batch arrives,
     * and while it is null dispatchData queries by enterTime instead.
     */
    private var lastChatId:String? = null
    /**
     * chatId of the topmost loaded message in the full view; the next history page is requested
     * before it.
     */
    private var topChatId:String? = null
    /**
     * History cursor for only-questions mode. Each history page sets it; a poll batch also seeds
     * it from its first ask, but only while it is still null.
     */
    private var topAskId:String? = null

    //录音相关
    private var mVoicePop: PopupWindowFactory? = null
    private lateinit var mPopVoiceText: TextView
    private lateinit var voiceImage: ImageView
    private lateinit var voiceTime: TextView
    private var mAudioRecorderUtils: AudioRecorderUtils? = null
    /**
     * Whole seconds of the last recording. onStop writes it, upVoiceCallBack reads it after the
     * upload returns, and then it is reset to 0.
     */
    var voiceLength = 0//语音长度由上传消息去获取length值

    //进入时间
    var enterTime:String? = null

    //只看提问
    private var isOnlyQuestion = false

    //判断回复相关
    private var isReplying = false
    /**
     * chatId of the message being answered. Null means a plain message, and both send paths pick
     * their kind argument from it.
     */
    private var replyId:String? = null

    //第一次加载滚动最低
    var isFirst = true

    //语音文字变更控制
    private var isVoice = true

    //轮询节流标记
    private var isTimeOk = false

    //首次加载历史记录
    private var isOldFirst = true

    /**
     * Pull-down handler. The switch stays disabled until setOldData or oldDataWrong runs, so the
     * mode cannot flip while a page requested with the other mode's cursor is pending.
     */
    override fun onRefresh() {
        swEnable.isEnabled = false
        //上拉刷新历史数据，根据ID前段传自动判断是否只看提问
        presenter?.getTeachHisChat(this,tid,if(isOnlyQuestion){topAskId}else{topChatId},isOnlyQuestion,enterTime)
    }

    /**
     * Only sets up views and reads tid from the intent; the network chain starts from logicStart.
     */
    override fun initView() {
        AndroidBug5497Workaround.assistActivity(this)
        tvTitle.text = "出院宣教"
        tvTitle.setTextColor(Color.WHITE)
        btLeft.visibility = View.VISIBLE
        initVoicePop()
        initRecy()
        tid = intent.getStringExtra("tid")
        tvEnd.text = "主持人结束了问答环节，\n您可以休息了~"
    }

    private fun initRecy(){
        adp = TeachChatListAdp(showDatas)
        listView.adapter = adp
        listView.layoutManager =  LinearLayoutManager(this,RecyclerView.VERTICAL,false)
        tvNoti.text = "问答开始啦，\n选择问题为患者指点迷津吧~"

        //第一次加载看到头部空隙控制
        adp.addHeaderView(inflate(R.layout.dv_12dp))
        // Pulling down on spView reaches onRefresh through the listener registered here.
        spView.header = MessageHeader(this@TeachOnlineAty)
        spView.setListener(this)
    }

    /**
     * Builds the recording popup and recorder. The callbacks below drive the icon and timer text,
     * and they enforce the length limits.
     */
    private fun initVoicePop(){
        val view: View = View.inflate(this, R.layout.layout_microphone, null)
        mVoicePop = PopupWindowFactory(this, view)
        mPopVoiceText = view.findViewById<View>(R.id.tv_recording_text) as TextView
        voiceImage = view.findViewById<View>(R.id.iv_recording_icon) as ImageView
        voiceTime = view.findViewById<View>(R.id.tv_recording_time) as TextView

        mAudioRecorderUtils = AudioRecorderUtils(this)
        // 录音回调
        mAudioRecorderUtils!!.setOnAudioStatusUpdateListener(object :AudioRecorderUtils.OnAudioStatusUpdateListener{
            override fun onUpdate(db: Double, time: Long) {
                // 根据分贝值来设置录音时话筒图标的上下波动
                voiceImage.drawable.level = (3000 + 6000 * db / 200).toInt()
                voiceTime.text = Utils.long2String(time)
                 // Stops automatically at 10 000 ms. Tag "4" makes the touch handler ignore DOWN
                 // and MOVE updates until ACTION_UP resets the tag to "3".
                 if(time >= 10000){
                    btVoice.text = "按住说话"
                    btVoice.tag = "4"
                    mVoicePop?.dismiss()
                    mAudioRecorderUtils?.stopRecord()
                }
            }

            override fun onStop(time: Long, filePath: String) {
                voiceTime.text = Utils.long2String(0)
                // Truncated to whole seconds, so 1999 ms gives 1 and 900 ms gives 0, which is
                // rejected as too short.
                voiceLength = (time.toFloat()/1000).toInt()
                if (voiceLength < 1){
                    Toast("语音过短")
                }else{
                    // Uploads the file; the presenter answers in upVoiceCallBack, which sends the
                    // actual message.
                    presenter?.saveTeachVoice(this@TeachOnlineAty,File(filePath))
                }
            }

            override fun onError() {
                voiceImage.visibility = View.GONE
            }
        })

        // Bottom input popup. It reports back through the ChangeText callbacks (send, changeText,
        // closeReply, changeToVoice) once setListener assigns callBack.
        chatPop = TeachOnlineChatPop(this)
    }

    override fun logicStart(){
        // First link of the load chain; the info reply lands in setInfo.
        presenter?.getInfo(this,tid)
    }


    fun dispatchData(){
        // The first poll asks by enterTime. Every later poll passes only the last chatId, so each
        // response should hold just the messages after the newest one already held.
        if (lastChatId == null){
            presenter?.getChatData(this,tid,enterTime,lastChatId)
        }else{
            presenter?.getChatData(this,tid,null,lastChatId)
        }
    }

    /**
     * With isSmooth true the list always jumps to the end. Otherwise it scrolls only if the user
     * is already at the bottom, so arriving messages do not pull someone away from older rows they
     * are reading.
     */
    fun addItems(datas:ArrayList<TeachChatBean.Data.ChatListBean>,isSmooth:Boolean){
        if (isSmooth){
            adp.addData(datas)
            listView.scrollToPosition(showDatas.size)
        }else{
            if (isVisBottom(listView)){
                adp.addData(datas)
                listView.scrollToPosition(showDatas.size)
            }else{
                adp.addData(datas)
            }
        }
    }

    override fun setListener() {
        chatPop.callBack = this
        listView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reaching the bottom clears only the isReplying flag; the reply bar and replyId
                // stay as they are.
                if (isVisBottom(listView)){
                    isReplying = false
                }
            }
        })

        adp.setOnItemChildClickListener { _, view, i ->
            when(view.id){
                R.id.itemContent -> {
                    // Reply only applies when the tapped view matches the item type.
                    if (showDatas[i].itemType == TeachChatBean.patientChat) {
                        setReply(showDatas[i].content?:"", showDatas[i].chatId)
                    }
                }
                R.id.btAnswer ->{
                    if (showDatas[i].itemType == TeachChatBean.patientAsk) {
                        setReply(showDatas[i].content?:"", showDatas[i].chatId)
                    }
                }
            }
        }
        btSend.setOnClickListener {
            listView.scrollToPosition(adp.itemCount)
            chatPop.dismiss()
            // Text goes as kind "1", with "0" for a plain message and "2" when answering.
            // clearReply runs after the call, so the current replyId has already been passed.
            presenter?.sendTeachMessage(this,tid,if (replyId == null)"0" else "2",btText.text.toString(),"1",null,replyId)
            clearReply(true)
            btText.text = ""
            chatPop.clearText()
        }
        btText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The send button is only visible while the field has text.
                if (s.isNullOrEmpty()){
                    btSend.visibility = View.GONE
                }else{
                    btSend.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        btText.setOnClickListener {
            KeyboardUtil.showK(this)
        }
        // The tag tracks the gesture: "1" recording, "2" finger outside the button (cancel on
        // release), "3" released, "4" stopped by the 10 s limit. Returning true consumes every
        // event, so this view keeps receiving MOVE and UP.
        btVoice.setOnTouchListener { view, event ->
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    logIt("d")
                    //录音超时停止后不再处理
                    if (btVoice.tag == null || btVoice.tag != "4"){
                        mVoicePop!!.showAtLocation(view, Gravity.CENTER,0,0)
                        btVoice.text = "松开结束"
                        mPopVoiceText.text = "手指上滑，取消发送"
                        btVoice.tag = "1"
                        mAudioRecorderUtils!!.startRecord(this)
                    }
                }
                MotionEvent.ACTION_MOVE -> if (wantToCancel(x, y)) {
                    //录音超时停止后不再处理
                    if (btVoice.tag == null || btVoice.tag != "4"){
                        btVoice.text = "松开结束"
                        mPopVoiceText.text = "松开手指，取消发送"
                        btVoice.tag = "2"
                    }
                } else {
                    //录音超时停止后不再处理
                    if (btVoice.tag == null || btVoice.tag != "4"){
                        btVoice.text = "松开结束"
                        mPopVoiceText.text = "手指上滑，取消发送"
                        btVoice.tag = "1"
                    }
                }
                MotionEvent.ACTION_UP -> {
                    mVoicePop!!.dismiss()
                    // Only the cancel state discards the recording. Any other tag, including "4",
                    // calls stopRecord, which leads to onStop.
                    if (btVoice.tag == "2") {
                        mAudioRecorderUtils!!.cancelRecord()
                    } else {
                        mAudioRecorderUtils!!.stopRecord()
                    }
                    btVoice.text = "按住说话"
                    btVoice.tag = "3"
                }
            }
            true
        }
        btSwitchVoice.setOnClickListener {
            changeVoiceOrText()
        }
        // While the soft keyboard is open, chatPop is shown once at the bottom of father as the
        // input surface; hiding the keyboard dismisses it.
        EPSoftKeyBoardListener.setListener(this,object :EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener{
            override fun keyBoardShow(height: Int) {
                if(!chatPop.isShowing()){
                    chatPop.showAtLocation(father,Gravity.BOTTOM,0,0)
                }
            }

            override fun keyBoardHide(height: Int) {
                chatPop.dismiss()
            }
        })
        btClose.setOnClickListener {
            clearReply(true)
        }
        // Toggling the filter releases MediaManager and rebuilds the shown list from askData or
        // allDatas, forcing a scroll to the end.
        swEnable.setOnCheckedChangeListener { view, isChecked ->
            isOnlyQuestion = isChecked
            MediaManager.release()
            doWithDatas(true)
        }
        val params = dvSpace.layoutParams as RelativeLayout.LayoutParams
        appBar.addOnOffsetChangedListener(object :AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset is 0 when the bar is expanded and negative as it collapses. At 0
                // the space is 85 dp; at -100 it is 85 dp plus dp2px(-33.46), about 51.5 dp.
                params.height = Utils.dp2px(85f) + Utils.dp2px(verticalOffset * 0.33464566f)
                dvSpace.layoutParams = params
            }
        })
    }

    override fun setInfo(data: TeachOnlineInfoBean) {
        //输入时间存值
        data.data?.let {
            // enterTime has to be stored here, because the history request just below and the
            // first poll both send it.
            enterTime = it.enterTime
            docHead = it.headPic?:""
        }
        // Asked after enterTime is stored, so the first history page is cut at the entry time too.
        presenter?.getTeachHisChat(this,tid,topChatId,isOnlyQuestion,enterTime)
    }

    /**
     * In only-questions mode only the patientAsk rows of the batch are shown, while allDatas has
     * already taken the whole batch.
     */
    fun insertData(){
        if (isOnlyQuestion){
            addItems(ArrayList(insertData.filter { it.itemType == TeachChatBean.patientAsk }),false)
        } else {
            addItems(insertData,false)
        }
    }

    override fun setChatMessage(chatBean: TeachChatBean) {
        //判断是否结束
        if (chatBean.data?.isOver == 1){
            tvEnd.visibility = View.VISIBLE
            imgWomen.visibility = View.GONE
            tvNoti.visibility = View.GONE
            iconBg.visibility = View.VISIBLE
        }else{
            iconBg.visibility = View.GONE
            tvEnd.visibility = View.GONE
            imgWomen.visibility = View.VISIBLE
            tvNoti.visibility = View.VISIBLE
        }

        chatBean.data?.chatList?.forEach {
            it.showVoiceLength = it.voiceLength
        }
        // An empty batch leaves every cursor unchanged, so the next poll repeats the same
        // lastChatId.
        if (!chatBean.data?.chatList.isNullOrEmpty()) {
            allDatas.addAll(chatBean.data?.chatList!!)
            insertData.clear()
            insertData.addAll(chatBean.data?.chatList!!)
            insertData()
            val newAsks = insertData.filter { it.itemType == TeachChatBean.patientAsk }
            askData.addAll(newAsks)
            if (topAskId == null && newAsks.isNotEmpty()){
                topAskId = askData[0].chatId
            }
            // The last element of the batch is taken as the newest message and becomes the next
            // poll's cursor.
            lastChatId = chatBean.data?.chatList!![chatBean.data?.chatList!!.size - 1].chatId
        }

        //分配数据判断
        if (isTimeOk) {
            dispatchData()
            isTimeOk = false
            // intervalRange(0, 2, 1, 1, SECONDS) emits 0 at 1 s and 1 at 2 s; only the second
            // emission changes the flag.
            Observable.intervalRange(0, 2, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :SimplerObserver<Long>(this, false){
                    override fun onNext(t: Long) {
                        if (t == 1L){
                            isTimeOk = true
                        }
                    }
                })
        }else{
            Observable.intervalRange(0, 2, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :SimplerObserver<Long>(this, false){
                    override fun onNext(t: Long) {
                        if (t == 1L){
                            isTimeOk = false
                            // This timer emits 0, 1 and 2 at 1, 2 and 3 s, so the gate reopens 3 s
                            // after this poll is sent.
                            Observable.intervalRange(0, 3, 1, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object :SimplerObserver<Long>(this@TeachOnlineAty, false){
                                    override fun onNext(t: Long) {
                                        if (t == 2L){
                                            isTimeOk = true
                                        }
                                    }
                                })
                            dispatchData()
                        }
                    }
                })
        }
    }

    /**
     * Failure leaves the cursors unchanged, so the next pull-down asks for the same page again.
     */
    override fun oldDataWrong() {
        swEnable.isEnabled = true
        spView.onFinishFreshAndLoad()
    }

    override fun setOldData(teachOldData: TeachHisData) {
        swEnable.isEnabled = true
        spView.onFinishFreshAndLoad()
        // The first history response also starts polling: the first getChatData runs here and the
        // gate opens 2 s later.
        if (isOldFirst){
            isOldFirst = false
            dispatchData()
            Observable.intervalRange(0, 2, 1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :SimplerObserver<Long>(this, false){
                    override fun onNext(t: Long) {
                        if (t == 1L){
                            isTimeOk = true
                        }
                    }
                })
        }
        teachOldData.data?.forEach {
            it.showVoiceLength = it.voiceLength
        }
        teachOldData.data?.let { reData ->
            //初始化
            oldTempData.clear()
            if (reData.isNotEmpty()) {
                //历史数据倒序
                reData.reverse()
                if (isOnlyQuestion){
                    topAskId = reData[reData.size - 1].chatId
                    logs("只看提问设置ID$topAskId--全部数据${toJsonStr(reData)}","fhp")
                }else{
                    topChatId = reData[reData.size - 1].chatId
                    // In full mode topAskId comes from entries with chatType == 1, so a later
                    // switch to only-questions continues history above the topmost ask already
                    // loaded.
                    val dataName = reData.filter { it.chatType == 1 }
                    //判空防止无问题导致的闪退
                    if (dataName.isNotEmpty()) {
                        topAskId = dataName[dataName.size - 1].chatId
                        logs("第一次历史记录设置ID$topAskId","fhp")
                    }
                }

                reData.forEach {
                    // In only-questions mode history pages are not added to allDatas.
                    if (!isOnlyQuestion){
                        allDatas.add(0,it)
                    }
                    if (it.itemType == TeachChatBean.patientAsk){
                        // Skips an ask whose chatId is already in askData, for example one that a
                        // poll batch has already added.
                        if (askData.filter { x -> x.chatId == it.chatId }.isEmpty()){
                            askData.add(0,it)
                        }
                    }
                    oldTempData.add(it)
                }

                insertOldData()
            }
        }
    }

    /**
     * Rows are inserted at the top with a full notifyDataSetChanged; only the very first page
     * scrolls to the end.
     */
    private fun insertOldData(){
        if (isOnlyQuestion){
            oldTempData.filter { it.itemType == TeachChatBean.patientAsk }.forEach {
                showDatas.add(0,it)
            }
        }else{
            oldTempData.forEach {
                showDatas.add(0,it)
            }
        }

        adp.notifyDataSetChanged()
        if (isFirst){
            listView.scrollToPosition(adp.itemCount)
            isFirst = false
        }
    }

    override fun upVoiceCallBack(data: BaseBean) {
        // Voice goes as kind "2" with its length as a string and the uploaded data.data as
        // content; the reply flag here is "1", whereas the text path uses "2".
        presenter?.sendTeachMessage(this,tid,if (replyId == null)"0" else "1","${data.data}","2",voiceLength.toString(),replyId)
        voiceLength = 0
        clearReply(true)
    }

    //切换只看提问时重新填充列表
    fun doWithDatas(isMove:Boolean){
        showDatas.clear()
        adp.notifyDataSetChanged()
        if (isOnlyQuestion){
            if (askData.isEmpty()){
                spView.callFresh()
            }
            addItems(askData,isMove)
        }else{
            addItems(allDatas,isMove)
        }
    }

    /**
     * Shows the reply bar and mirrors it into chatPop. In text mode it clicks btText, which calls
     * KeyboardUtil.showK.
     */
    fun setReply(str:String,replyId:String? = null){
        isReplying = true
        btClose.visibility = View.VISIBLE
        tvReply.visibility = View.VISIBLE
        tvReply.text = str
        this.replyId = replyId
        chatPop.setReply(str,replyId)
        if (!isVoice){
            btText.performClick()
        }
    }

    /**
     * isRelate is false when chatPop itself asked to close, so the popup is not told to close a
     * second time.
     */
    fun clearReply(isRelate:Boolean) {
        isReplying = false
        btClose.visibility = View.GONE
        tvReply.visibility = View.GONE
        tvReply.text = ""
        replyId = null
        if (isRelate){
            chatPop.closeReply()
        }
    }

    /**
     * Popup sends go through the same path as the on-screen button, including the reply handling
     * and clearing.
     */
    override fun send() {
        btSend.performClick()
    }

    /**
     * Switching to text mode clicks btText as well, which asks KeyboardUtil to show the keyboard.
     */
    private fun changeVoiceOrText(){
        if (isVoice){
            isVoice = false
            btText.visibility = View.VISIBLE
            btVoice.visibility = View.GONE
            btSwitchVoice.setImageResource(R.mipmap.news_icon_voice)
            btText.performClick()
        }else{
            isVoice = true
            btText.visibility = View.GONE
            btVoice.visibility = View.VISIBLE
            btSwitchVoice.setImageResource(R.mipmap.news_icon_keyboard)
        }
    }

    /**
     * Mirrors the popup's text into btText, so btSend visibility follows what was typed in the
     * popup.
     */
    override fun changeText(str:String){
        btText.text = str
    }

    override fun closeReply(){
        clearReply(false)
    }

    override fun changeToVoice() {
        changeVoiceOrText()
    }

    override fun getLayout(): Int {
        return R.layout.aty_teach
    }

    override fun bindView(): TeachView {
        return this
    }

    /**
     * 手指滑动时，根据坐标判断是否在按钮范围内，在范围内则正常录音；反之取消录音
     */
    private fun wantToCancel(x: Int, y: Int): Boolean {
        // 判断手指是否移出了按钮的范围
        return x < 0 || x > btVoice.width || y < -50 || y > btVoice.height + 50
    }
}
