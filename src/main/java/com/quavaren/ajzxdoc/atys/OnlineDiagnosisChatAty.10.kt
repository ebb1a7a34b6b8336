package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.constant.ChatRoleConstant
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.enums.ErrEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisStateEnum
import com.quavaren.ajzxdoc.enums.diagnosis.DiagnosisTypeEnum
import com.quavaren.ajzxdoc.event.DiagnosisWriteRecordSuccessEvent
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.PhotosEvent
import com.quavaren.ajzxdoc.javabean.SendPrescriptionEvent
import com.quavaren.ajzxdoc.ktbean.modelEntity.DiagnosisNertcModel
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.ktbean.response.NertcInfoResponse
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.utils.ErrorUtil
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import com.quavaren.ajzxdoc.utils.oss.OssUpHelper
import java.io.File
import kotlin.random.Random
import kotlinx.android.synthetic.main.aty_online_diagnosischat.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnlineDiagnosisChatAty() : BaseAty<OnlineChatView, OnlineChatPresenter>(), EmotionInputDetector.MessageSendListener,
ChatFunctionFragment.OnRegularClick, ChatRegularFragment.onTextClick, OnlineChatView, RefuseDialog.OnSucess, DiagnosisMessageListAdp.OnCommentClick,
ChatInputManagerHelper.ShowInputCallBack, ChatNertcManager.OprateCallBack {

    companion object {
        /**
         * Companion values are shared by every instance of this screen and outlive any single one.
         */
        var pheadUrl = ""
        var sex = ""
        var pAgeNum = 0
        var patientName = ""
        var docHead = ""
        var pid = ""
        var docId: String? = null
        var uid = ""
        var archiveId = ""
        var docName = ""
        var serviceTipsTimeType = 0
        var serviceTipsTime = 0
        val UnSendLimit = 0
    }

    private lateinit var messageListAdp: DiagnosisMessageListAdp

    var teamId: String?=null

    private var imUserId: Long = 0
    private var archive:DiagnosisChatDetailResponse.Archive?=null

    private var diagnosisType=DiagnosisTypeEnum.image.type

    private var couldUnSend = false
    private var isHistory = false
    private var isWrited = false
    var prescriptionRemind: String? = null
    private var status: DiagnosisStateEnum? = null
    var hisPage = 1
    val datas = ArrayList<OnlineMessageBean>()
    var consultId = ""
    private var channelName = ""
    private var nertcToken = ""
    private var nertcRoomBean = DiagnosisNertcModel()

    fun retrySendMsg(message:OnlineMessageBean) {
    }

    /**
     * 设置音视频房间信息
     */
    override fun setNertcInfo(nertcInfoResponse: NertcInfoResponse?, isCreate: Boolean) {
        nertcInfoResponse?.apply {
            // Missing token or channel name becomes "", and a missing user id becomes 0.
            this@OnlineDiagnosisChatAty.nertcToken = this.imToken?:""
            this@OnlineDiagnosisChatAty.channelName = this.channelName?:""
            this@OnlineDiagnosisChatAty.imUserId = this.imUserId ?: 0L
            if (isCreate) {//创建房间时设置音视频类型
                // 1 marks a video call; every other diagnosis type is sent as 0.
                nertcRoomBean.callType = if (diagnosisType == DiagnosisTypeEnum.video.type)1 else 0
                nertcRoomBean.callState = 0
                nertcRoomBean.channelId = this.channelId
                nertcRoomBean.channelName = this.channelName
                nertcRoomBean.taskId = this.taskId
                nertcRoomBean.channelState=1
                // The room bean is filled before joining because call() serialises it into the
                // call message once the join succeeds.
                ChatNertcManager.getInstance().joinChannel()
            } else if (!isHistory) {
                ChatNertcManager.getInstance().setData(diagnosisType, nertcToken, this@OnlineDiagnosisChatAty.channelName, this@OnlineDiagnosisChatAty.imUserId)
            }
        }
    }

    /**
     * 加入房间成功回调
     */
    override fun call() {
        // Qualified super is needed because several supertypes are implemented and this picks the
        // callback interface's call().
        super<ChatNertcManager.OprateCallBack>.call()
        logs("房间加入成功,现在准备发送消息", "音视频")
        val onlineMessageBean = OnlineMessageBean()
        nertcRoomBean.callState = 0
        onlineMessageBean.messageType=OnlineMessageBean.callMsg
        onlineMessageBean.content=toJsonStr(nertcRoomBean)
        presenter?.sendMessage(onlineMessageBean, teamId)
    }

    /**
     * 病历填写完成
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun changeToWrited(event: DiagnosisWriteRecordSuccessEvent) {
        isWrited = true
        // The remote info panel is hidden only when the consultation is completed or evaluated.
        if (status==DiagnosisStateEnum.completed||status==DiagnosisStateEnum.evaluated){
            loRemoteInfo.visibility = View.GONE
        }
        btRight.text = "问诊病历"
        btRight.setOnClickListener { startActivity(Intent(this, DiagnosisRecordResultAty::class.java).putExtra("id", this@OnlineDiagnosisChatAty.consultId)) }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(photosEvent: PhotosEvent, uuid: String? = null) {
        var paths = photosEvent.photos
        var files: MutableList<File> = mutableListOf()
        for (p in paths) {
            files.add(File(p))
        }

        var onlineMessageBean = OnlineMessageBean.pariseMsg(OnlineMessageBean.sendIMG, "", "图片",
            0, TimeUtil.getYMdTime(System.currentTimeMillis()))
        onlineMessageBean.picUrls = paths
        onlineMessageBean.upProgress=0
        ChatPhotoViewAty.imgs.addAll(paths)
        onlineMessageBean.userRole = ChatRoleConstant.doctor
        // Elvis binds looser than +, so a given uuid is used unchanged; otherwise the serial is
        // the current millis followed by a random 0..9999, e.g. millis 1234 and random 56 give
        // "123456".
        onlineMessageBean.serial = uuid?:"" + System.currentTimeMillis() + Random.nextInt(0, 10000)
        // The image message is listed before uploading so a failed upload can still find it in
        // datas and mark it.
        datas.add(onlineMessageBean)
        messageListAdp.notifyDataSetChanged()
        scrollToLast()
        //开启上传
        onlineMessageBean.upUrls= arrayListOf()
        ErrorUtil.report("上传图片开始"+ toJsonStr(paths), ErrEnum.FollowErro,teamId)
        OssUpHelper.upFilePaths(this, paths!!, object : OssUpHelper.OssUPCallBack {
            //上传完成后发送图片消息
            override fun upSucess(urls: ArrayList<String>) {
                onlineMessageBean.upUrls = urls
                presenter?.sendMessage(onlineMessageBean, teamId)
            }

            override fun upFailed() {
                sendFailed(onlineMessageBean)
            }
        }, true, false, false)
    }

    /**
     * 结束问诊之后回调
     */
    override fun finishSucess() {
        //结束问诊,chat终止
        couldUnSend=false
        val bean = OnlineMessageBean()
        bean.messageType=OnlineMessageBean.FINISH
        bean.content=""
        bean.time=TimeUtil.getYMdTime(System.currentTimeMillis())
        datas.add(bean)
        messageListAdp.notifyDataSetChanged()
        scrolltobottom()
        presenter?.sendMessage(bean, teamId)
        loNewBo.visibility=View.GONE
        tvChatStatus.text="已结束"
        btConfirmReply.visibility=View.GONE
        //设置留言框可以使用
        leaveMesageEnable=true
        status=DiagnosisStateEnum.completed
        opration(DiagnosisStateEnum.completed)

    }


    private var leaveMesageEnable=false

    /**
     * 发送处方
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun sendPrescription(event:SendPrescriptionEvent) {
        //发送消息
        val onlineMessageBean = OnlineMessageBean()
        onlineMessageBean.messageType=OnlineMessageBean.prescription
        onlineMessageBean.content=toJsonStr(event)
        onlineMessageBean.time=TimeUtil.getYMdTime(System.currentTimeMillis())
        datas.add(onlineMessageBean)
        messageListAdp.notifyDataSetChanged()
        presenter?.sendMessage(onlineMessageBean,teamId)
        //自动消息
        btLeft.postDelayed({
            if (prescriptionRemind?.isNotEmpty()?:false){
            val autoMsg = OnlineMessageBean()
            autoMsg.messageType=OnlineMessageBean.autoMsg
            autoMsg.blockUnSend=true//禁止撤回
            autoMsg.content=prescriptionRemind
            autoMsg.time=TimeUtil.getYMdTime(System.currentTimeMillis())
            datas.add(autoMsg)
            messageListAdp.notifyDataSetChanged()
            presenter?.sendMessage(autoMsg, teamId)
        }
        scrolltobottom()},1000)
    }

    /**
     * Any error shows a toast and then closes this screen.
     */
    override fun erro(msg: String) {
        Toast("erro-" + msg)
        finish()
    }

    fun addHisMsg(messageBean: OnlineMessageBean) {
        // The first history page is appended in arrival order; later pages are inserted at index 0
        // so older messages end up above the current list.
        if (hisPage==1) {
            datas.add(messageBean)
            messageListAdp.notifyDataSetChanged()
        }else {
            datas.add(0, messageBean)
            messageListAdp.notifyDataSetChanged()
        }
    }


    /**
     * message发送失败后调用
     */
    override fun sendFailed(msg: OnlineMessageBean) {
        when {
            msg.messageType == OnlineMessageBean.sendIMG || msg.messageType == OnlineMessageBean.sendVoice || msg.messageType == OnlineMessageBean.sendText -> {
                // Only image, voice and text messages get the failed mark; other types are left
                // unchanged.
                msg.sendTag = 3//发送失败
                // Posted so the item refresh runs on the list's UI thread after the current pass.
                listView.post {
                    messageListAdp.notifyItemChanged(datas.indexOf(msg))
                }
            }
        }
    }

    /**
     * 消息发送中回调
     */
    override fun sendingCallBack(onlineMessageBean: OnlineMessageBean) {
        logs("查看是否更新掉uuid" + datas[datas.size - 1].serial, "聊天")

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
        if (resultCode != -1) return
        when (requestCode) {
            1002 -> {//刷新数据
                refreshData()
            }
        }
    }


    /**
     * 填写问诊病历
     */
    override fun writeRecord() {
        startActivity(Intent(this, DiagnosisRecordAty::class.java).apply {
            putExtra("id", consultId)
            putExtra("question",archive?.question)
        })
    }


    private fun scrolltobottom() {
        //listview滑动到底部
        listView.smoothScrollToPosition(messageListAdp.itemCount - 1)
    }

    fun scrollToLast() {
        // Posted so the jump happens after the adapter change has been laid out, unlike
        // scrolltobottom, which scrolls smoothly straight away.
        btLeft.post {
            listView.scrollToPosition(messageListAdp.itemCount - 1)
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_online_diagnosischat
    }

    override fun bindView(): OnlineChatView {
        return this
    }

    override fun confirmManager() {

    }

    override fun freeMsgResp() {

    }

    /**
     * EventBus only delivers to single-parameter subscriber methods, so this overload receives the
     * event and forwards it with no uuid.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPhotosEvent(picturesEvent: PhotosEvent) {
        onPhotosEvent(picturesEvent, null)
    }
}
