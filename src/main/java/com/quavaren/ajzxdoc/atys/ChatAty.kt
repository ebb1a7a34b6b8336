/*
 * Runs a doctor's chat screen for one follow-up plan. It keeps the conversation as
 * `RemoteMessageBean` rows in `datas` and redraws them through one adapter. Startup has a fixed
 * chain: `initView` registers the EventBus and IM observers, `logicStart` asks for room info,
 * `setRoomData` stores it and requests history, and `setHisData` prepends that history. Outgoing
 * messages come from the input detector, the panel callbacks and EventBus events. Each is appended
 * to `datas` and passed to `presenter.sendMsg` with `teamId`, and IM receipts later find the row
 * by serial to update `sendTag`. A one-second RxJava timer, restarted by `setRoomData`, counts
 * down per-message expiry held in `countMap`.
 */
package com.quavaren.ajzxdoc.atys

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.hitomi.tilibrary.transfer.Transferee
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.atys.MedicalRecordAty
import com.quavaren.ajzx.fragment.ChatEmotionFragment
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FollowUpFileAdp
import com.quavaren.ajzxdoc.adapter.RemoteMessageListAdp
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.customview.MessageHeader
import com.quavaren.ajzxdoc.customview.SimplerObserver
import com.quavaren.ajzxdoc.customview.chat.NoScrollViewPager
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.customview.keyboard.EPSoftKeyBoardListener
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.TakeSucessDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.event.PushArticleEvent
import com.quavaren.ajzxdoc.event.SendSuggEvent
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.ChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.javabean.RemoteChatRoomBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.javabean.SendPrescriptionEvent
import com.quavaren.ajzxdoc.ktbean.PlanMsgBean
import com.quavaren.ajzxdoc.ktbean.ToFollowBean
import com.quavaren.ajzxdoc.ktbean.modelEntity.IMSystemMsgModel
import com.quavaren.ajzxdoc.ktbean.modelEntity.ImCallBackModule
import com.quavaren.ajzxdoc.ktbean.modelEntity.SuggModel
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean
import com.quavaren.ajzxdoc.ktbean.response.DynamicNewListResponse
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean
import com.quavaren.ajzxdoc.ktbean.response.FollowChatHistoryBean
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import com.quavaren.ajzxdoc.presenter.ChatPresenter
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.FollowUtil
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.RxpermissionUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.utils.chat.CommonFragmentPagerAdapter
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.quavaren.ajzxdoc.utils.imutil.CustomImAttachment
import com.quavaren.ajzxdoc.utils.imutil.IMUtil
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import com.quavaren.ajzxdoc.windows.SuggFailPop
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.getMyIntent
import com.quavaren.ajzxdoc.Toast
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the presenter's `ChatView` and as the callback target for the input detector, the
 * function and regular-phrase panels and the message adapter; `initRecy` and `initInput` hand
 * `this` to each of them, so those callbacks only fire after `initView` has run.
 */
class ChatAty : BaseAty<ChatView,ChatPresenter>(), ChatView, EmotionInputDetector.MessageSendListener,
    ChatFunctionFragment.OnRegularClick,ChatRegularFragment.onTextClick, RemoteMessageListAdp.MoreClick{
    /**
     * Bottom-panel pages. They are added to `fragments` in the order emotion, function, regular,
     * and that order fixes their ViewPager indices 0, 1 and 2.
     */
    private var chatEmotionFragment: ChatEmotionFragment? = null
    private var chatFunctionFragment: ChatFunctionFragment? = null
    private var chatRegularFragment: ChatRegularFragment? = null
    /**
     * List order is the page index; `onPageSelected` relies on index 2 being the regular-phrase
     * page when it picks the taller panel height.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var commonFragmentPagerAdapter: CommonFragmentPagerAdapter? = null
    /**
     * Assigned in `initRecy`; every later use dereferences it, so touching it before `initView`
     * throws `UninitializedPropertyAccessException`.
     */
    lateinit var remoteMessageListAdp: RemoteMessageListAdp
    /**
     * Built in `initInput`; `onStop`, `click` and `dispatchTouchEvent` use `!!`, so they require
     * `initInput` to have completed.
     */
    private var mManager: EmotionInputDetector? = null
    /**
     * The one list the adapter renders, ordered top to bottom. History pages are inserted at index
     * 0, and freshly sent messages are appended at the end, which is why `scrollTolast` targets
     * `size - 1`.
     */
    val datas = ArrayList<RemoteMessageBean>()
    /**
     * Starts at 1 and is reset by `logicStart`; each pull-to-refresh increments it. It is only
     * compared with 1 in `setHisData` to decide whether to append order rows and jump to the
     * bottom.
     */
    private var hisPage = 1
    /**
     * Cursor for older history: the messageId of the topmost loaded record, passed to `getHis`.
     * Null means the newest page is requested.
     */
    private var topId: String? = null
    /**
     * Read from the "planId" intent extra in `initView`; it falls back to an empty string when the
     * extra is absent.
     */
    var planId: String = ""
    var canOp=true  //可以操作
    /**
     * When non-empty, `sendPrescription` sends this text as an automatic message one second after
     * a prescription row.
     */
    var prescriptionRemind: String? = null


    /**
     * Dismissed by `setRoomData` whenever the chat is closed. `resendMsg` builds its own local
     * dialog of the same name and does not touch this field.
     */
    var commonDialog: CommonDialog? = null
    val transferee: Transferee by lazy { Transferee.getDefault(this) }

    /**
     * Order matters here. `countDis` must exist before `setRoomData` starts the timer, and the
     * adapter and layout manager from `initRecy` must exist before `setListener` casts the layout
     * manager and registers child clicks. The EventBus registration must precede any posted send
     * events.
     */
    override fun initView() {
        // `countDownDissmiss` adds its interval subscription to this container with a null-safe
        // call. If it were still null, the timer would never be disposed in `onDestroy`.
        countDis = CompositeDisposable()
        findViewById<TextView>(R.id.tvTitle).text = "随访详情"
        findViewById<TextView>(R.id.btRight).text = "病历摘要"
        findViewById<TextView>(R.id.btRight).visibility = View.VISIBLE
        // `setCompoundDrawables` draws with the drawable's existing bounds, so the bounds are set
        // to its intrinsic minimum size first; without this the icon would not appear.
        val drawable = resources.getDrawable(R.mipmap.tag_summary)
        drawable.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        findViewById<TextView>(R.id.btRight).setTextColor(Color.parseColor("#009aff"))
        findViewById<TextView>(R.id.btRight).setCompoundDrawables(drawable,null,null,null)
        planId = intent.getStringExtra("planId") ?: ""
        initRecy()
        initInput()
        EventBus.getDefault().register(this)
        // Asks for audio and storage permission up front so that voice recording works later.
        judgePer()
        initIm()
        ErrorUtil.report(SPUtil.docId + "-进入随访聊天", ErrEnum.FollowErro)
        // The "isCheck" extra hides the summary button again after the lines above made it
        // visible.
        if (intent.getBooleanExtra("isCheck",false)){
            findViewById<TextView>(R.id.btRight).visibility = View.GONE
        }
    }

    /**
     * Registers three observers through the presenter. The second one receives send-status updates
     * for outgoing IM messages and mirrors them onto the matching row. The third one receives
     * system notifications and hides the input bar when `notifyType` is 0.
     */
    private fun initIm() {
        presenter?.initIm(InitImObserver(this), Observer {
            logs("发送回执-${it?.serverId}--${it?.status}-${it?.callbackExtension}-${it?.toJsonStr()}","聊天")
            // `callbackExtension` is the server's JSON extension. If it is absent, `bean` stays
            // null and the expiry falls back to a default below. Malformed JSON makes Gson throw
            // out of this observer, since nothing here catches it.
            var bean: ImCallBackModule?=null
            if (it?.callbackExtension!=null){
                bean = Gson().fromJson(it.callbackExtension,ImCallBackModule::class.java)
            }

            if (it!=null){
            // Every status other than `fail`, including `sending`, is reported under the success
            // label.
            if (it.status==MsgStatusEnum.fail){
                ErrorUtil.report(SPUtil.docId + "-发送回执失败-"+it.attachStr, ErrEnum.FollowErro,teamId)
            }else{
                ErrorUtil.report(SPUtil.docId + "-发送回执成功-"+it.attachStr, ErrEnum.FollowErro,teamId)
            }
            // Only these three states change the UI; any other status is logged and reported, but
            // no row is touched.
            if (it.status==MsgStatusEnum.success ||it.status==MsgStatusEnum.fail || it.status==MsgStatusEnum.sending){//发送中、成功或失败时更新到界面

                // Rows are matched by `serial` against the IM message uuid. A receipt with no
                // matching row, for example one from another device, is ignored, and only the
                // first match is updated.
                val current = datas.filter { p-> p.serial==it.uuid.toString() }
                if (current.isNotEmpty()){
                    val c=current[0]
                    // These `sendTag` codes (1 sending, 2 sent, 3 failed) are the same ones
                    // `sendFailed` and the history loader write, so the adapter can draw them
                    // uniformly.
                    c.sendTag = when(it.status){
                        MsgStatusEnum.sending ->1
                        MsgStatusEnum.success ->2
                        MsgStatusEnum.fail ->3
                        else ->2
                    }

                    // Progress is forced to 100 for every handled status, so an upload bar never
                    // stays partial once IM reports on the message.
                    c.upProgress = 100
                    c.serverId = it.serverId
                    if (it.status==MsgStatusEnum.success){

                        // The server's expireTime wins; without an extension the row gets 60.
                        // Example: a success receipt with no extension sets `expireTime` 60 and
                        // registers 60 ticks in `countMap`.
                        val time = bean?.expireTime ?: 60
                        c.expireTime=time


                        remoteMessageListAdp!!.notifyDataSetChanged()
                        // Registers the countdown only on success, keyed by the same serial that
                        // the timer later looks up in `datas`.
                        addTime(c.serial,c.expireTime)
                    }

                    // Uses `indexOf`, so the row must still be in `datas`; if it was removed
                    // meanwhile, the index is -1.
                    remoteMessageListAdp!!.notifyItemChanged(datas.indexOf(c))

                }

            }
            }


        },Observer {

            // Any parse failure of the notification content is caught and printed, so a bad system
            // message cannot crash the observer. A null content yields a null model, which changes
            // nothing.
            try {

            val model = if (it?.content!=null) {
                Gson().fromJson(it.content, IMSystemMsgModel::class.java)
            }  else null
                val type = model?.notifyType
            // Only `notifyType` 0 acts here: it hides the input bar, which other code
            // (`resendMsg`) treats as "chat closed".
            if (type!=null && type==0){
                findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
            }

            }catch (e:Exception){
                e.printStackTrace()
            }
        })
    }

    /**
     * Sends a team read receipt for the given IM message through the NIM team service and reports
     * the outcome to `SendReadCallback`.
     */
    fun sendRead(it: IMMessage?){

        NIMSDK.getTeamService().sendTeamMessageReceipt(it).setCallback(SendReadCallback())

    }

    /**
     * The adapter is built over `datas` itself rather than a copy, so every change to `datas` must
     * be followed by a notify call for the list to match.
     */
    private fun initRecy() {
        remoteMessageListAdp = RemoteMessageListAdp(datas)
        remoteMessageListAdp!!.callback = this
        findViewById<RecyclerView>(R.id.listView).adapter = remoteMessageListAdp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL,false)

        chatEmotionFragment = ChatEmotionFragment()
        // Both panels are created with `getIns(2)`, and this activity is set as the callback for
        // each of them.
        chatFunctionFragment = ChatFunctionFragment.getIns(2)
        chatRegularFragment = ChatRegularFragment.getIns(2)
        chatRegularFragment!!.callBack = this
        chatFunctionFragment!!.callback = this
        fragments.add(chatEmotionFragment!!)
        fragments.add(chatFunctionFragment!!)
        fragments.add(chatRegularFragment!!)
        // The pager adapter receives the fragment list in its fixed order, using the activity's
        // fragment manager.
        commonFragmentPagerAdapter =
            CommonFragmentPagerAdapter(
                supportFragmentManager,
                fragments
            )
        findViewById<NoScrollViewPager>(R.id.viewpager).adapter = commonFragmentPagerAdapter
        findViewById<NoScrollViewPager>(R.id.viewpager).currentItem = 0
        findViewById<NoScrollViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
            // The regular-phrase page (index 2) gets a 180dp panel and every other page 110dp;
            // `resetHeight` then resizes the pager for the chosen page. Example: switching from
            // page 2 to page 0 shrinks the panel from 180dp to 110dp.
            override fun onPageSelected(position: Int) {
                if (position==2){
                    findViewById<RelativeLayout>(R.id.emotion_layout).layoutParams.height = Utils.dp2px(180f)

                }
                else{
                    findViewById<RelativeLayout>(R.id.emotion_layout).layoutParams.height = Utils.dp2px(110f)
                }
                findViewById<NoScrollViewPager>(R.id.viewpager).resetHeight(position)
            }
        })

        // `onPageSelected` does not fire for the initial page, so page 0's height is applied
        // explicitly here.
        findViewById<NoScrollViewPager>(R.id.viewpager).resetHeight(0)


        // Pull-down header for the list; pulling it triggers the older-history request registered
        // in `setListener`.
        findViewById<SpringView>(R.id.spView).setHeader(MessageHeader(this))


    }
    /**
     * Set by the soft-keyboard listener. The scroll listener only shows the floating menu while
     * this is false, so the menu never covers the keyboard area.
     */
    private var isKeyboard = false

    /**
     * Wires the input bar views into the detector. Because `bindToListener(this)` registers this
     * activity as the send listener, send-button output reaches this activity.
     */
    private fun initInput() {
        mManager = EmotionInputDetector.with(this)
            .setEmotionView(findViewById(R.id.emotion_layout))
            .setViewPager(findViewById(R.id.viewpager))
            .setType(2)
            .bindToEditText(findViewById(R.id.edit_text))
            .bindToListener(this)
            .bindToAddButton(findViewById(R.id.emotion_add))
            .bindRegularButton(findViewById(R.id.btRegular))
            .bindToSendButton(findViewById(R.id.emotion_send))
            .bindToVoiceButton(findViewById(R.id.emotion_voice))
            .bindToVoiceText(findViewById(R.id.voice_text))
            .build()
    }

    /**
     * Releases `MediaManager` on every pause; `onDestroy` releases it again.
     */
    override fun onPause() {
        super.onPause()
        MediaManager.release()
    }

    override fun getChangingConfigurations(): Int {
        return super.getChangingConfigurations()
    }

    /**
     * Branches on `messageType`. `UnSend` is forwarded without adding a row. `SendText` is shown
     * first and then sent. `SendVoice` is shown and its local file uploaded, and
     * `SendRemoteCallBack` takes over after the upload. Any other type only changes the title.
     */
    override fun sendRemoteMessage(remoteMessageBean: RemoteMessageBean) {
        findViewById<TextView>(R.id.tvTitle).text = "交流中"
        when(remoteMessageBean.messageType){
            RemoteMessageBean.UnSend ->{
                presenter?.sendMsg(remoteMessageBean,teamId)
            }
            RemoteMessageBean.SendText ->{

                datas.add(remoteMessageBean)
                remoteMessageListAdp!!.notifyDataSetChanged()
                presenter?.sendMsg(remoteMessageBean,teamId)
                scrollTolast()

            }

            RemoteMessageBean.SendVoice ->{
                datas.add(remoteMessageBean)
                remoteMessageListAdp!!.notifyDataSetChanged()
                scrollTolast()
                val url = remoteMessageBean.url
                ErrorUtil.report("上传语音开始$url", ErrEnum.FollowErro,teamId)

                // Uploads the recorded file from the bean's local path; the bean itself is handed
                // to the callback so it can be completed once the upload finishes.
                OssUpHelper.upFile(this, File(url),SendRemoteCallBack(this, remoteMessageBean))
            }

        }
    }

    /**
     * A tapped regular phrase is written into the input field through the detector.
     */
    override fun click(str: String) {
        mManager!!.fillRegular(str)
    }

    /**
     * Full reload. It resets the paging cursor and the rows, then requests room info, whose result
     * (`setRoomData`) in turn triggers history loading. It also logs into IM and refreshes the
     * shared list of image URLs for this plan. `takeResp` calls it again after a successful take.
     */
    override fun logicStart() {

        topId=null
        hisPage=1
        // Cleared without a notify; the adapter is redrawn when the next history page arrives.
        datas.clear()
        presenter?.remoteChatRoomInfo(this,planId)
        IMUtil.login(this, ErrEnum.FollowErro)

        // A null Observable from `getAllImages` skips the request entirely, leaving the previous
        // image list in place.
        Api.getAllImages("follow_up",planId)?.subscribe(object :CustomAction<ArrayList<String>>(this){
            override fun httpSuccess(t: ArrayList<String>?) {
                // The shared static list is cleared before filling, so a null response leaves it
                // empty.
                ChatPhotoViewAty.imgs.clear()

                if (t!=null)
                    ChatPhotoViewAty.imgs.addAll(t)
            }
        })
    }

    /**
     * Most buttons open other screens with `pid` from the companion object. `pid` is only filled
     * in `setRoomData`, so a tap before room data arrives sends an empty id.
     */
    override fun setListener() {

        findViewById<TextView>(R.id.btSugg).setOnClickListener(SuggClickListener(this))
        findViewById<TextView>(R.id.btGoods).setOnClickListener {
            val intent = Intent(this, PushGoodsAty::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btArticle).setOnClickListener {
            val intent = Intent(this, PushArticalAty::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btChatHistory).setOnClickListener {
            val intent = Intent(this, RemoteManagerAty::class.java)
            intent.putExtra("pid", pid)
            startActivity(intent)
        }

        findViewById<TextView>(R.id.btGoTop).setOnClickListener {
            findViewById<RecyclerView>(R.id.listView).scrollToPosition(0)
        }
        // These three menu buttons open the same summary screen with the same `pid`; they differ
        // only in the `FollowUpFileAdp` type constant they pass.
        findViewById<TextView>(R.id.btMenu1).setDelayClickListener {
            val intent = Intent(this, CheckSummaryAty::class.java)
            intent.putExtra("pid", pid)
            intent.putExtra("type", FollowUpFileAdp.JG)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btMenu2).setDelayClickListener {
            val intent = Intent(this, CheckSummaryAty::class.java)
            intent.putExtra("pid", pid)
            intent.putExtra("type", FollowUpFileAdp.CC)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btMenu3).setDelayClickListener {
            val intent = Intent(this, CheckSummaryAty::class.java)
            intent.putExtra("pid", pid)
            intent.putExtra("type", FollowUpFileAdp.Take)
            startActivity(intent)
        }
        // Captured once; the cast works only because `initRecy` already installed a
        // `LinearLayoutManager`.
        val line = findViewById<RecyclerView>(R.id.listView).layoutManager as LinearLayoutManager
        findViewById<RecyclerView>(R.id.listView).addOnScrollListener(object :
            RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The menu is visible only when the first visible row is past index 0 (scrolled
                // away from the top) and no keyboard is showing; at the top it is always hidden.
                if (line.findFirstVisibleItemPosition()>0 ){
                    if (!isKeyboard)
                        findViewById<LinearLayout>(R.id.loMenu).visibility = View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.loMenu).visibility = View.GONE
                }
            }
        })

        findViewById<TextView>(R.id.btRecord).setDelayClickListener {
            val intent = Intent(this, RemoteManagerAty::class.java)
            intent.putExtra("pid",pid)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btRight).setDelayClickListener {
            val intent = Intent(this, IllSummaryAty::class.java)
            intent.putExtra("pid",pid)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.btGoConfirm).setDelayClickListener {

            confirmManager()
        }
        // Only taps on the `loDr` child are handled. For Dynamic rows, `askId` is the second
        // "-"-separated part of `content`. For DynamicNew rows, `content` is parsed as JSON and
        // its evaluation id is appended to the web URL. Every other type opens the risk detail
        // with `dbid` taken from the third part. Example: content "x-12-34" gives askId "12" or
        // dbid "34".
        remoteMessageListAdp!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id==R.id.loDr){//点击医生
                val item = datas[position]
                if (item.messageType==RemoteMessageBean.Dynamic){
                    val intent = Intent(this,DynamicDetailAty::class.java)
                    intent.putExtra("type",2)
                    // A content with fewer than two parts throws here; the exception is swallowed
                    // and the detail screen still opens, without an `askId`.
                    try {
                        intent.putExtra("askId",datas[position].content?.split("-")?.get(1))
                    }catch (e:Exception){

                    }
                    startActivity(intent)
                }else if (datas[position].messageType == RemoteMessageBean.DynamicNew){
                    var intent=Intent(this,WebAty::class.java)
                    intent.putExtra("url",UrlPaths.dynamicDetailWeb+Gson().fromJson(datas[position].content,DynamicNewListResponse.Content::class.java)?.abnormalEvaluationId)
                    intent.putExtra("title","异常指标评估报告")
                    startActivity(intent)

                } else{
                val intent = Intent(this,DoubleRiskDetailAty::class.java)
                intent.putExtra("type",2)

                // Unlike the Dynamic branch this split is not guarded, so content with fewer than
                // three parts throws `IndexOutOfBoundsException` from the click handler.
                intent.putExtra("dbid",datas[position].content?.split("-")?.get(2))
                intent.putExtra("pid",pid)
                startActivity(intent)}
            }
        }

        // When the keyboard shows, the list jumps to its last visible row so that row stays in
        // view above the keyboard, and the go-to-top button is hidden. When it hides, the button
        // reappears only if the list is scrolled past the first row.
        EPSoftKeyBoardListener.setListener(this, object : EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                findViewById<RecyclerView>(R.id.listView).scrollToPosition(
                    (findViewById<RecyclerView>(
                        R.id.listView
                    ).layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
                isKeyboard = true
                findViewById<TextView>(R.id.btGoTop).visibility = View.GONE
            }

            override fun keyBoardHide(height: Int) {
                isKeyboard = false
                if (line.findFirstVisibleItemPosition()>0 ){
                    if (!isKeyboard)

                        findViewById<TextView>(R.id.btGoTop).visibility = View.VISIBLE
                }else{
                    findViewById<TextView>(R.id.btGoTop).visibility = View.GONE
                }
            }
        });


        // Pull-down refresh closes the spring header at once and asks for the page older than
        // `topId`; the result arrives in `setHisData`. Load-more is not used.
        findViewById<SpringView>(R.id.spView).setListener(object : SpringView.OnFreshListener {
            override fun onRefresh() {
                findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()
                hisPage++

                presenter?.getHis(this@ChatAty,planId, topId)
            }

            override fun onLoadmore() {

            }

        })
        findViewById<TextView>(R.id.btTake).setOnClickListener {

            // Asks the presenter to take over this plan; the outcome arrives in `takeResp`.
            presenter?.take(this, planId)
        }

    }

    override fun goToIllSummary() {
        // Runs the interface's default implementation before opening the summary screen for the
        // current patient.
        super<RemoteMessageListAdp.MoreClick>.goToIllSummary()
        val intent = Intent(this, IllSummaryAty::class.java)
        intent.putExtra("pid", pid)
        startActivity(intent)
    }

    /**
     * Kept for `setHisData`, which needs it to build the summary and intro rows on the last
     * history page and the order rows on the first.
     */
    private var followBaseInfo: FollowBaseInfoBean? = null
    var isPatientReal = false
    /**
     * Applies room state to the UI and shared statics. Visibility is set in layers that override
     * each other: first by `completed`, then by the pending-acceptance check, then by
     * `keepChatting`. The last layer can force everything closed even when the chat is not
     * completed. History is requested before the null check, so it loads even when `roomBean` is
     * null.
     */
    override fun setRoomData(roomBean: FollowBaseInfoBean?) {
        if (roomBean?.articleOpen==true)
            findViewById<TextView>(R.id.btArticle).visibility = View.VISIBLE
        if (roomBean?.productOpen==true)
            findViewById<TextView>(R.id.btGoods).visibility = View.VISIBLE
        isPatientReal = roomBean?.realAuthFlag?:false
        followBaseInfo = roomBean
        presenter?.getHis(this, planId, topId)
        ErrorUtil.report(SPUtil.docId + "-获取聊天室数据", ErrEnum.FollowErro, roomBean?.teamId)
        if (roomBean == null) return
        selfPic = roomBean.curDoctorHeadImg
        selfRole = roomBean.curDoctorRole
        selfName = roomBean.curDoctorName
        // Only `curDoctorRole` 2 counts as the lead doctor. `isLead` is stamped onto outgoing
        // beans and decides who sees the accept prompt.
        isLead=if (( roomBean.curDoctorRole == 2))1 else 0
        // `teamId` is the IM team that every `sendMsg` call targets; it stays empty if the room
        // has no team id.
        teamId = roomBean.teamId?:""
        findViewById<TextView>(R.id.itemName).text = roomBean.patientName.toString()
        findViewById<CircleImageView>(R.id.itemAva)?.loadIOHead(roomBean.patientHeadImg ?: "")
        findViewById<TextView>(R.id.itemAge).text = roomBean.patientAge.toString() + "岁"
        findViewById<ImageView>(R.id.itemSex).setImageResource(if (roomBean.patientSex == 1) R.mipmap.icon_man else R.mipmap.icon_women)
        // These go into companion-object statics, so they keep the last loaded room's patient
        // until another room overwrites them.
        pid = roomBean.patientId ?: ""
        pAva = roomBean.patientHeadImg ?: ""
        patientName = roomBean.patientName?:""
        patientAge = roomBean.patientAge?:0





        // A completed follow-up disables recall (`couldUnSend` false) and closes the input bar and
        // hint. This makes the timer redraw all rows every second.
        if (roomBean.completed==true){
            findViewById<TextView>(R.id.tvTitle).text = "随访已结束"
           findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
            findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
           findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
           findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
            couldUnSend=false
            commonDialog?.dismiss()


        }else {
            // An ongoing chat allows recall. The input bar is shown only when `keepChatting` is
            // true, although the checks further down can still hide it.
            couldUnSend=true
            findViewById<TextView>(R.id.btRecord).visibility=View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = "沟通中"
            if (roomBean.keepChatting==true)
            findViewById<LinearLayout>(R.id.loNewBo).visibility = View.VISIBLE
            else findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
        }
            // Both checks compare against `false`, so a null `received` or `completed` skips this
            // block. The lead doctor sees the hint and input bar while others see neither, and
            // every doctor gets a non-cancelable prompt to accept the follow-up.
            if ( roomBean.received==false && roomBean.completed==false){
                    findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
                    if (isLead==1){
                        findViewById<RelativeLayout>(R.id.loHint).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.loNewBo).visibility = View.VISIBLE
                    }
                    else{
                        findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
                    }


                val dialog = (CommenDialogBuidler(this))
                    .setTitle("团队随访申请")
                    .setDes("您可以点击确认接受随访，完成患者的随访申请，是否确认接受？")

                    .setCancelable(false)
                    .setIsRect(true)

                    .setYesText("确认")
                    .setNoText("取消")
                    .setCallBack(object : CommonDialog.YesCallBack{
                        override fun yes() {
                            // Accepting tells the presenter this doctor received the plan;
                            // declining only closes the dialog.
                            presenter?.received(this@ChatAty, planId)
                        }

                        override fun no() {

                        }

                    }).get()
                dialog?.showit()

            }

           // Only while chatting continues is the back button wired to `finish()`. Otherwise the
           // chat is forced closed and recall is disabled regardless of the branches above.
           if (roomBean.keepChatting==true){

               findViewById<ImageView>(R.id.btLeft).setOnClickListener {
                   finish()
               }

           }
            else{
               findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
               findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
               findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
               findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
               couldUnSend=false
               commonDialog?.dismiss()

           }
            // Restarts the one-second countdown. `countDownDissmiss` clears the previous
            // subscription first, so repeated room loads never stack timers.
            countDownDissmiss()

    }

    /**
     * IM team id for sending. It stays empty until `setRoomData` runs, so messages sent earlier
     * target an empty team.
     */
    var teamId=""

    /**
     * The input bar's visibility stands in for "chat is open": a hidden bar blocks resending with
     * a toast. On confirm, the row is removed and stamped as sending with a new time. Text goes
     * straight back to the presenter and the end of the list, while images and voice are re-sent
     * through their normal paths. Types outside these three are removed and not re-added.
     */
    fun resendMsg(msgBean: RemoteMessageBean) {
        if (findViewById<LinearLayout>(R.id.loNewBo).visibility== View.GONE){
            Toast("不在沟通中，不能发送消息")
            return
        }
                     val commonDialog = CommenDialogBuidler(this)
                         .setTitle("是否重新发送该消息？\n")
                         .setYesText("确定")
                         .setNoText("取消")
                         .setIsRect(true)
                         .setCallBack(object : CommonDialog.YesCallBack {
                                          override fun yes() {

                                              datas.remove(msgBean)
                                              msgBean.sendTag=1
                                              msgBean.time=TimeUtil.getYMdTime(System.currentTimeMillis())
                                              when (msgBean.messageType) {
                                                  RemoteMessageBean.SendText -> {
                                                      presenter?.sendMsg(msgBean, teamId)
                                                      datas.add(msgBean)
                                                      remoteMessageListAdp!!.notifyDataSetChanged()
                                                  }
                                                  RemoteMessageBean.SendIMG -> {
                                                     // The image path creates a fresh bean from the old
                                                     // URL inside `onPhotosEvent`, so the removed bean
                                                     // itself is not put back.
                                                     onPhotosEvent(PhotosEvent().apply {
                                                         photos = arrayListOf(msgBean.url)
                                                     })
                                                  }
                                                  RemoteMessageBean.SendVoice -> {
                                                       // The voice path re-adds the same bean and uploads
                                                       // its local file again via `sendRemoteMessage`.
                                                       sendRemoteMessage(msgBean)
                                                  }
                                              }
                                          }
                                      }).get()
        commonDialog?.showit()
                 }

    /**
     * Any code other than 200 shows the server message and closes the screen. On success, a Take
     * message is sent to the team, a success dialog is shown, and the whole chat is rebuilt
     * through `logicStart`.
     */
    override fun takeResp(code: Int, msg: String) {
        if (code != 200) {
            Toast(msg)
            finish()

        } else {

            val bean = RemoteMessageBean()
            bean.messageType = RemoteMessageBean.Take
            presenter?.sendMsg(bean, teamId)
            TakeSucessDialog(this).show()
            datas.clear()
            remoteMessageListAdp!!.notifyDataSetChanged()
            logicStart()

        }
    }

    /**
     * Opens the confirmation screen in type 1 for this patient and plan. `addNew` uses the same
     * type but passes no `pid`, and `clickChange` uses type 2.
     */
    override fun confirmManager() {
        val intent = Intent(this, ConfirmRemoteAty::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("pid", pid)
        intent.putExtra("planId", planId)
        startActivity(intent)


    }

    /**
     * Prepends one history page. `topId` is taken from the page's first record before the list is
     * reversed. Each reversed record is then inserted at index 0, which keeps server order above
     * the rows already loaded. Example: page [a, b, c] sets `topId` to a, and insertion order c,
     * b, a leaves `datas` as [a, b, c, …].
     */
    override fun setHisData(data: FollowChatHistoryBean) {
        findViewById<SpringView>(R.id.spView).onFinishFreshAndLoad()

        // An empty page leaves `topId` unchanged, and a null messageId becomes an empty string.
        data.content?.let {
            if (it.isNotEmpty())
            topId = it[0]?.messageId ?: ""
        }
        data.content?.reverse()
        data.content?.forEach {
            // Cancelled records become placeholder rows. Records with `senderRole` 1 become UnGot
            // and everything else UnSend. Only UnSend rows keep their content, and they are
            // re-editable when `contentType` is 1.
            if (it.cancelFlag == true) {//已取消
                val messageBean = RemoteMessageBean()
                messageBean.id = it.messageId

                messageBean.messageType =
                    (if (it.senderRole == 1) RemoteMessageBean.UnGot else RemoteMessageBean.UnSend)
                if (messageBean.messageType == RemoteMessageBean.UnSend) {
                    messageBean.isCanReEdit = (it.contentType == 1)
                    messageBean.content = it.content
                }
                messageBean.time = it.sendDateTime
                datas.add(0,messageBean)
                remoteMessageListAdp!!.notifyDataSetChanged()
            }
            else {
                // `contentType` picks the row type. 1 is text, 2 is image, 3 is voice, 5 and 6 are
                // risk and dynamic cards, 7 is a fixed hint, and 9 is a plan confirmation; the
                // `CustomImAttachment` constants cover the rest. Where a Send/Rec pair exists,
                // `isSelf` 1 picks the Send variant, and a null `isSelf` is passed on as 1.
                when(it.contentType){
                    1 ->{
                        val msg=it.content
                        datas.add(0,RemoteMessageBean.pariseMsg(if(it.isSelf==1) RemoteMessageBean.SendText else RemoteMessageBean.RecText,"",msg,0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also {p->p.headPic = it.senderHeadUrl

                            p.id = it.messageId
                            p.time = it.sendDateTime
                            // `messageSerial` must be numeric. A non-numeric serial throws
                            // `NumberFormatException` and aborts the rest of this page.
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            p.serial = it.messageSerial
                            p.expireTime=it.expireTime?:0
                            p.sendTag=2

                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }
                    3 ->{
                        // Voice rows prefer `content` as the audio source and fall back to
                        // `voiceUrl` when content is null.
                        datas.add(0,RemoteMessageBean.pariseMsg(if(it.isSelf==1) RemoteMessageBean.SendVoice else RemoteMessageBean.RecVoice, it.content?:it.voiceUrl,"",it.voiceTime?:0,it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also {p->
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            p.id = it.messageId
                            p.serial = it.messageSerial
                            p.sendTag=2
                            p.expireTime=it.expireTime?:0
                            p.headPic = it.senderHeadUrl?:""
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }

                    2 ->{
                        // Only the first image is used. A null list gives a null URL, but an empty
                        // list throws.
                        datas.add(0,RemoteMessageBean.pariseMsg(if (it.isSelf==1) RemoteMessageBean.SendIMG else RemoteMessageBean.RecIMG,it.images?.get(0)?.imageUrl,it.content,0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p-> p.id = it.messageId
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            p.headPic = it.senderHeadUrl
                            p.serial = it.messageSerial
                            p.sendTag=2
                            p.expireTime=it.expireTime?:0
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }

                    5 ->{
                        datas.add(0,RemoteMessageBean.pariseMsg(RemoteMessageBean.DoubleRisk,"","",0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p-> p.id = it.messageId
                            p.serial = it.messageSerial
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            p.headPic = it.senderHeadUrl?:""
                            p.content = it.content
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }

                    6 ->{
                        datas.add(0,RemoteMessageBean.pariseMsg(RemoteMessageBean.Dynamic,"","",0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p->
                            p.id = it.messageId
                            p.serial = it.messageSerial
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            p.content = it.content
                            p.sendTag=2
                            p.headPic = it.senderHeadUrl?:""
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }

                    CustomImAttachment.dynamicNew ->{
                        datas.add(0,RemoteMessageBean.pariseMsg(RemoteMessageBean.DynamicNew,"","",0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p->
                            p.id = it.messageId
                            p.serial = it.messageSerial
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            p.content = it.content
                            p.sendTag=2
                            p.headPic = it.senderHeadUrl?:""
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()

                    }

                    CustomImAttachment.prescription ->{
                        datas.add(0,RemoteMessageBean.pariseMsg(RemoteMessageBean.Prescription,"","",0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p->
                            p.id = it.messageId
                            p.serial = it.messageSerial
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            p.content = it.content
                            p.sendTag=2
                            p.headPic = it.senderHeadUrl?:""
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()

                    }


                    9 ->{
                        datas.add(0,RemoteMessageBean.pariseMsg(if (it.isSelf==1) RemoteMessageBean.CONFIRM else RemoteMessageBean.OtherConFirm,"","",0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p->
                            p.id = it.messageId
                            p.headPic = it.senderHeadUrl?:""

                            // The JSON content is parsed into plan options and converted into the
                            // rows the confirmation card displays.
                            p.confirmUiDatas = FollowUtil.dataToUiData(it.content?.toBean(CommitConfirmBean.ExamPlanOptionInfo::class.java))

                            p.serial = it.messageSerial

                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }
                    CustomImAttachment.healSuggestion -> {

                       // Suggestion content is parsed and re-serialised to `SuggModel` JSON, the
                       // same form `sendSugg` stores, so both paths render alike.
                       datas.add(0,RemoteMessageBean().apply {
                           messageType = RemoteMessageBean.Sugg
                           content = it.content?.toBean(SuggModel::class.java)?.toJsonStr()
                       } )
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }
                    CustomImAttachment.suggFail -> {
                        datas.add(0,RemoteMessageBean().apply {
                            messageType = RemoteMessageBean.SuggFail
                            content = it.content
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }
                    CustomImAttachment.realed -> {
                        datas.add(0, RemoteMessageBean().apply {
                            messageType = RemoteMessageBean.Realed

                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()
                    }

                    CustomImAttachment.pushArticle ->{
                        // The bean is built as a confirm type and then overwritten to
                        // `DocArticle`; the article card reads `docArticle` parsed from the
                        // content.
                        datas.add(0,RemoteMessageBean.pariseMsg(if (it.isSelf==1) RemoteMessageBean.CONFIRM else RemoteMessageBean.OtherConFirm,"","",0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p->
                            p.messageType=RemoteMessageBean.DocArticle
                            p.id = it.messageId
                            p.headPic = it.senderHeadUrl?:""
                           p.docArticle = it.content?.toBean(OnlineMessageBean.DocArticle::class.java)

                            p.serial = it.messageSerial

                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()


                    }

                    CustomImAttachment.pushGoods ->{

                        // This branch sets no `sendTag` or `serial` and calls no notify; the goods
                        // row appears on the adapter's next redraw.
                        datas.add(0,RemoteMessageBean.pariseMsg(if (it.isSelf==1) RemoteMessageBean.CONFIRM else RemoteMessageBean.OtherConFirm,"","",0, it.sendDateTime, it.isSelf ?: 1, it.senderRole?:-1).also { p->
                            p.messageType=RemoteMessageBean.DocGoods
                            p.id = it.messageId
                            p.headPic = it.senderHeadUrl?:""
                            p.docGoods = it.content?.toBean(OnlineMessageBean.DocGoods::class.java)
                            p.serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)

                        })

                    }
                    7 ->{
                        datas.add(0,RemoteMessageBean().apply {
                            id = it.messageId
                            serverId = (if (it.messageSerial!=null) it.messageSerial!!.toLong() else 0)
                            // The row shows fixed text instead of the record's content; the
                            // content is still parsed into `confirmUiDatas`.
                            content = "已成功转为付费随访"
                            time = it.sendDateTime
                            headPic = it.senderHeadUrl?:""

                            messageType = RemoteMessageBean.HINT

                            sendTag=2
                            serial = it.messageSerial
                            confirmUiDatas= FollowUtil.dataToUiData(it.content?.toBean(CommitConfirmBean.ExamPlanOptionInfo::class.java))
                        })
                        remoteMessageListAdp!!.notifyDataSetChanged()

                    }

                }


                // Only records still having expiry seconds join the countdown, keyed by
                // `messageSerial`; a null serial is stored under "".
                if ((it.expireTime?:0)>0){

                    addTime(it.messageSerial,it.expireTime?:0)
                }
            }

        }

        // On the last page, a summary row is put at the very top once, when the room has medical
        // info. Pull-to-refresh is then disabled because no older history exists. The filter keeps
        // a repeated last-page load from adding a second summary row.
        if (data.pageNum==data.totalPages){

            val sumlist = datas.filter { p->p.messageType==RemoteMessageBean.SummaryInfo }

            if (sumlist.isNotEmpty()) {

            }else{
                val applyInfo=followBaseInfo
               if (applyInfo?.medicalInfo!=null && applyInfo.medicalInfo!!.isNotEmpty()){
                datas.add(0,RemoteMessageBean.pariseMsg(RemoteMessageBean.SummaryInfo,"","",0, followBaseInfo?.applySendTime, 0 ,1).also {

                    it.summaryInfo = followBaseInfo?.medicalInfo
                    it.time = followBaseInfo?.applySendTime
                    it.applyInfo = followBaseInfo
                    it.headPic = followBaseInfo?.patientHeadImg
                })

                findViewById<SpringView>(R.id.spView).enable = false

                remoteMessageListAdp!!.notifyDataSetChanged()}



            }

        }
        // The intro row is added on the last page whatever the medical info, and it is inserted
        // after the summary, so it ends up as the topmost row. The filter again prevents
        // duplicates.
        if (data.pageNum==data.totalPages){
            val sumlist = datas.filter { p->p.messageType==RemoteMessageBean.NewInfo }
            if (sumlist.isNotEmpty()){

            }else{
               datas.add(0,RemoteMessageBean.pariseMsg(RemoteMessageBean.NewInfo,"","",0, followBaseInfo?.applySendTime, 0 ,1).also {

                   it.time = followBaseInfo?.applySendTime
                   it.applyInfo = followBaseInfo
                   it.headPic = followBaseInfo?.patientHeadImg

               })
                findViewById<SpringView>(R.id.spView).enable = false
                remoteMessageListAdp!!.notifyDataSetChanged()
            }
        }
        // Only the first page appends one order row per child order, dated today, at the bottom
        // and jumps there. Older pages keep the current position instead of scrolling.
        if (hisPage==1){
            followBaseInfo?.childOrders?.forEach {
                val r=RemoteMessageBean()
                r.messageType = RemoteMessageBean.ChatOrder
                r.orderInfo = it
                r.time = TimeUtil.getTimeFormat(System.currentTimeMillis(),"yyyy-MM-dd")
                datas.add(r)
            }

            remoteMessageListAdp!!.notifyDataSetChanged()
            scrollTolast()


        }
    }

    override fun onResume() {
        super.onResume()
        // Regular phrases are fetched again on every resume, so phrases edited on another screen
        // appear when the user returns.
        getRegularWords()
    }

    override fun goPrescription() {
        super<ChatFunctionFragment.OnRegularClick>.goPrescription()
        // Opens the prescription screen for this plan; the finished prescription comes back
        // through the `SendPrescriptionEvent` subscriber.
        val intent = Intent(this,OpenPrescriptionAty::class.java)
        intent.putExtra("planId",planId)

        startActivity(intent)
    }
    /**
     * Maps each template to its text, with null becoming an empty string, and hands the list to
     * the regular-phrase panel.
     */
    fun getRegularWords() {

        Api.regularWords()?.subscribe(object :CustomAction<ArrayList<RegularWordBean>>(this){
            override fun httpSuccess(t: ArrayList<RegularWordBean>?) {
                val list = ArrayList<String>()
                t?.forEach { list.add(it.messageTemplate?:"") }
                chatRegularFragment!!.addWord(list)
            }

        })
    }

    override fun clickHis() {

    }

    override fun clickChange() {
        val intent = Intent(this, ConfirmRemoteAty::class.java)
        intent.putExtra("type", 2)
        intent.putExtra("planId", planId)
        intent.putExtra("pid", pid)
        startActivity(intent)
    }

    override fun addNew() {
        val intent = Intent(this, ConfirmRemoteAty::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("planId", planId)
        startActivity(intent)
    }

    /**
     * POSTING mode runs on the poster's thread, and this method touches views, so the event must
     * be posted from the main thread. Only the first article of the event is sent. Goods are sent
     * as one message listing each product id with its quantity, and both carry
     * `OnlineChatAty.docId`.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPushEvent(event: PushArticleEvent) {
        if (event.articles!=null){
            val bean = RemoteMessageBean()
            bean.isSelf = 1
            bean.leaderDoc = isLead
            bean.messageType = RemoteMessageBean.DocArticle
            bean.docArticle = OnlineMessageBean.DocArticle(OnlineChatAty.docId,event.articles?.get(0)?.articleImage,event.articles?.get(0)?.shopArticleId,event.articles?.get(0)?.simpleDesc,event.articles?.get(0)?.shopArticleName)
            bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
            presenter?.sendMsg(bean,teamId)
            datas.add(bean)
            remoteMessageListAdp!!.notifyDataSetChanged()
        }
        if (event.goods!=null){
            val bean = RemoteMessageBean()
            bean.isSelf = 1
            bean.leaderDoc = isLead
            bean.messageType = RemoteMessageBean.DocGoods

            val productActual = ArrayList<OnlineMessageBean.DocGoods.Product>()
           event.goods?.forEach {
              productActual.add( OnlineMessageBean.DocGoods.Product(it.productActualId,it.num))
           }

            bean.docGoods = OnlineMessageBean.DocGoods(OnlineChatAty.docId,productActual)
            bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
            presenter?.sendMsg(bean,teamId)
            datas.add(bean)
            remoteMessageListAdp!!.notifyDataSetChanged()
        }
        scrollTolast()
    }

    /**
     * Runs only when `isFill` is exactly false; a null flag does nothing. It appends and sends the
     * plan confirmation row, drops any continue and awaiting-payment rows, and switches the UI to
     * ended. The socket is closed three seconds later, which gives the send time to go out.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPlanMsg(event: PlanMsgBean) {
        if (event.isFill == false){

            couldUnSend=false
            findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
            val bean = RemoteMessageBean()
            bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())

            bean.confirmUiDatas = FollowUtil.dataToUiData(event.plans.examPlanOptionInfo)

            bean.content = event.plans.examPlanOptionInfo?.toJsonStr()

            bean.messageType = RemoteMessageBean.CONFIRM
            bean.isSelf = 1
            bean.leaderDoc = isLead
            datas.add(bean)
            remoteMessageListAdp!!.notifyDataSetChanged()

            //去掉继续问诊模块

            val remove = datas.filter { p->
                p.messageType==RemoteMessageBean.CONTINUE || p.messageType == RemoteMessageBean.WAITE_TOPAY
            }
            if (remove.isNotEmpty()){
                datas.removeAll(datas.filter { p->
                    p.messageType==RemoteMessageBean.CONTINUE || p.messageType == RemoteMessageBean.WAITE_TOPAY
                })

                remoteMessageListAdp!!.notifyDataSetChanged()

            }

            scrollTolast()

            presenter?.sendMsg(bean,teamId)
            findViewById<TextView>(R.id.tvTitle).text = "随访已结束"
            findViewById<LinearLayout>(R.id.loNewBo).visibility = View.GONE
            // `postDelayed` on a view schedules the close on the main thread; the button is only
            // used as a handle for the delay.
            findViewById<TextView>(R.id.btTake).postDelayed({
                presenter?.closeSocket()
            },3000)


        }
    }
    /**
     * Opens the prescription editor in suggestion mode (`isSugg` true, type 2) for this plan; the
     * failure popup uses it to start a new suggestion.
     */
    fun newSugg() {
        val intent = getMyIntent(this, AddPrescriptionAty::class.java)
        intent.putExtra("id",planId)
        intent.putExtra("type",2)
        intent.putExtra("isSugg",true)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun sendSugg(event: SendSuggEvent) {
        val bean = RemoteMessageBean()
        bean.messageType = RemoteMessageBean.Sugg
        bean.content = SuggModel(event.id).toJsonStr()
        datas.add(bean)
        remoteMessageListAdp!!.notifyDataSetChanged()
        scrollTolast()
        presenter?.sendMsg(bean,teamId)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun sendPrescription(event: SendPrescriptionEvent) {
        val bean = RemoteMessageBean()

        bean.messageType = RemoteMessageBean.Prescription
        bean.content = event.toJsonStr()
        bean.time= TimeUtil.getYMdTime(System.currentTimeMillis())


        datas.add(bean)
        remoteMessageListAdp!!.notifyDataSetChanged()
        presenter?.sendMsg(bean,teamId)

        findViewById<ImageView>(R.id.btLeft).postDelayed({

            if (prescriptionRemind.isNullOrEmpty()){

            }else{
            val bean = RemoteMessageBean()
            bean.messageType = RemoteMessageBean.AutoMsg
            bean.isBlockUnSend=true
            bean.content = prescriptionRemind
            bean.time = TimeUtil.getYMdTime(System.currentTimeMillis())
            datas.add(bean)
            remoteMessageListAdp!!.notifyDataSetChanged()
            presenter?.sendMsg(bean,teamId)}
            scrollTolast()
        },1000)
    }

    /**
     * Shows the failure reason in a popup anchored at the bottom of the root layout; its action
     * starts a new suggestion.
     */
    fun showFail(reason: String) {
            SuggFailPop(this,reason,{
                newSugg()
            }).showAtLocation(findViewById<RelativeLayout>(R.id.loRoot),Gravity.BOTTOM,0,0)

    }

    override fun gotMessage(msg: RemoteMessageBean) {
    }

    override fun needMore() {
    }

    override fun nextCanChange(b: Boolean, msg: String?) {
    }


    /**
     * Stops the detector's voice handling whenever the screen leaves view.
     */
    override fun onStop() {
        super.onStop()
        mManager!!.stopV()
    }

    /**
     * Returns this activity as the view the presenter reports to.
     */
    override fun bindView(): ChatView {
        return this
    }

    /**
     * On each touch down outside the input bar, the keyboard closes, the emotion panel hides and
     * focus clears. A touch landing on a `btChangeToWord` view inside the list is passed on
     * untouched. The event is always dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            val view: View? = currentFocus
            //如果焦点不在表情列表或者输入框就清空焦点，否则不处理
            if (!KeyboardUtil.isTouchPointInView(findViewById(R.id.loNewBo), ev.rawX.toInt(), ev.rawY.toInt())) {

                val viewAtViewGroup =
                    KeyboardUtil.getViewAtViewGroup(
                        findViewById(R.id.listView),
                        ev.rawX.toInt(),
                        ev.rawY.toInt()
                    )
                if (viewAtViewGroup!=null&&viewAtViewGroup.id==R.id.btChangeToWord)
                    return super.dispatchTouchEvent(ev)
                KeyboardUtil.closeKeyboard(findViewById<EditText>(R.id.edit_text))
                mManager!!.hideEmotionLayout(false)
                view?.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Tears down in reverse of setup: the EventBus subscription, audio, the countdown timer, the
     * presenter socket and the shared image list.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        MediaManager.release()
        countDis?.dispose()
        presenter?.closeSocket()
        ChatPhotoViewAty.imgs.clear()

    }
    /**
     * Static state written by `setRoomData` and visible to any code in the app. It outlives this
     * activity and holds the last room's patient and doctor until the next room load overwrites
     * it.
     */
    companion object{



        var files: ArrayList<RemoteChatRoomBean.Data.ReporListBean>? =null

        var pAva=""
        var patientName =""
        var patientAge = 0
        var sex = 0
        var selfPic: String? =null
        var selfName: String? =null
        var selfRole: Int? =null
        /**
         * Read by the countdown: while false, every tick redraws all rows.
         */
        var couldUnSend=false
        var isLead=0
        var pid = ""//病历


    }


    override fun setToFollow(toFollowBean: ToFollowBean) {

    }

    /**
     * Jumps to the newest row; this is called after appends so the just-added message is visible.
     */
    fun scrollTolast(){
        findViewById<RecyclerView>(R.id.listView).scrollToPosition(datas.size-1)
    }
    /**
     * Only the doctor's own text, voice and image rows are marked failed (3). The redraw is posted
     * to the list view, so it runs on the main thread after the current work.
     */
    override fun sendFailed(msg: RemoteMessageBean) {
       when(msg.messageType){
           RemoteMessageBean.SendText,RemoteMessageBean.SendVoice,RemoteMessageBean.SendIMG ->{
               msg.sendTag=3
               findViewById<RecyclerView>(R.id.listView).post{
                   remoteMessageListAdp!!.notifyItemChanged(datas.indexOf(msg))
               }

           }
       }

    }



    private var countDis: CompositeDisposable? =null

    /**
     * Maps a message serial to its remaining expiry seconds; the timer decrements entries and
     * drops them when they reach zero.
     */
    private var countMap=HashMap<String,Int>()

    /**
     * A null serial is stored under "", and a repeated serial overwrites its remaining time rather
     * than adding a second entry.
     */
    fun addTime(seri:String?,time:Int){

            countMap[seri?:""] =time

    }

    /**
     * Replaces any running timer with one that ticks every second on the main thread. Each tick
     * decrements every serial's seconds and the matching row's `expireTime`. An entry already at
     * zero gets a final row redraw and is then removed through the iterator, which allows removal
     * during the loop. Example: `addTime("s1", 3)` decrements on ticks 1 to 3 and is removed on
     * tick 4.
     */
    fun countDownDissmiss(){
        countDis?.clear()
       Observable.interval(1, TimeUnit.SECONDS)
           .observeOn(AndroidSchedulers.mainThread())

           .subscribe(object : SimplerObserver<Long>(this, false){
               override fun onSubscribe(d: Disposable) {
                   super.onSubscribe(d)
                   countDis?.add(d)
               }

               override fun onNext(t: Long) {

                   if (!couldUnSend) remoteMessageListAdp!!.notifyDataSetChanged()
                   val iterator=countMap.iterator()
                   while (iterator.hasNext()){
                       val item=iterator.next()
                       if (item.value<=0){//删除
                           remoteMessageListAdp?.notifyItemChanged(datas.indexOfFirst { p -> p.serial== item.key })
                           iterator.remove()

                       }else{
                           item.setValue(item.value-1)

                          try {
                              // When no row has this serial, `[0]` on the empty result throws; the
                              // exception is printed and the map entry keeps counting.
                              val m = datas.filter { p -> p.serial == item.key }[0]
                              m.expireTime = m.expireTime - 1
                          }catch (e:Exception){
                              e.printStackTrace()
                          }

                       }
                   }
               }
           })
    }





    /**
     * Each local photo path becomes its own own-side image row with progress 0. It is added to the
     * shared image list for the viewer, shown, and uploaded. `PhotoUploadCallBack` then receives
     * the bean to complete the send.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(photosEvent: PhotosEvent) {
        photosEvent.photos.forEach {
            val bean = RemoteMessageBean.pariseMsg(RemoteMessageBean.SendIMG,
                it,"图片",0, TimeUtil.getYMdTime(System.currentTimeMillis()),1, isLead)

            bean.upProgress=0
            bean.isSelf=1
            ChatPhotoViewAty.imgs.add(bean.url)
            datas.add(bean)
            remoteMessageListAdp!!.notifyDataSetChanged()
            // This value is only logged and plays no part in the upload.
            var rand = System.currentTimeMillis().toString()+Random.nextInt(0, 10000)
            logs("随机码$rand","aijia")
            scrollTolast()

            ErrorUtil.report("上传图片开始$it", ErrEnum.FollowErro,teamId)
            OssUpHelper.upFile(this, File(it), PhotoUploadCallBack(this, bean))

        }

    }

    /**
     * Puts a recalled message's text back into the input field so it can be edited and sent again.
     */
    fun reEdit(str: String) {
        findViewById<EditText>(R.id.edit_text).setText(str)

    }

    /**
     * If either audio or storage permission is missing, a dialog explains why and then requests
     * both together. A denial only shows a toast, and choosing no does nothing.
     */
    private fun judgePer(){
        if (!RxpermissionUtil.checkPer(Manifest.permission.RECORD_AUDIO) || !RxpermissionUtil.checkPer(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            val dialog=  CommenDialogBuidler(this).setTitle("为了发送语音消息，我们将申请对应权限")
            .setCallBack(object :CommonDialog.YesCallBack{
                override fun yes() {
                    RxpermissionUtil.request({
                        if (!it){
                            Toast("缺少必要权限")
                        }
                    },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO)
                }

                override fun no() {
                }

            }).get()

            dialog?.showit()
        }

    }

    /**
     * Hides the acceptance hint and asks the presenter for follow-up info, which is reported back
     * through `setToFollow`.
     */
    override fun getToFollow() {
        findViewById<RelativeLayout>(R.id.loHint).visibility = View.GONE
        presenter?.getToFollowInfo(this, planId)
    }

    /**
     * Opens the medical record screen with the current patient's `pid` as the archive id.
     */
    override fun checkFile() {
        val intent = Intent(this, MedicalRecordAty::class.java)
        intent.putExtra("archiveId",pid)
        startActivity(intent)
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    override fun getLayout(): Int {
        return R.layout.aty_chat
    }

}
