/*
 * Binds a chat conversation's message list for a ChatAty screen, choosing one of many row layouts
 * by message type and filling each row from a RemoteMessageBean. The constructor registers a
 * layout for each type. convert then runs for each row in three stages: the shared time header and
 * avatar, the recall button for own text, image and voice sends, and a branch for the row's type.
 * Rows reach the host screen in two ways: by calling ChatAty methods directly (sending, recall
 * timers, the image viewer) and through the optional MoreClick callback. Voice rows share the
 * MediaManager player and the isPlaying flags across the whole list, so a tap on one row changes
 * the state of others.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.setStaticDelayClick
import com.quavaren.ajzxdoc.atys.ChatAty
import com.quavaren.ajzxdoc.atys.IllFileAty
import com.quavaren.ajzxdoc.atys.PhotoViewAty
import com.quavaren.ajzxdoc.customview.GlideImageLoader
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.FollowUpBean
import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.ktbean.TempMultiBean
import com.quavaren.ajzxdoc.utils.SummaryHttpUtil
import com.quavaren.ajzxdoc.utils.TimeUtil

import java.util.ArrayList

/**
 * A multi-type adapter. Each row's layout comes from the bean's item type as registered in init.
 * The list passed in is the one the adapter reads and mutates: a recall changes a bean's type, and
 * voice taps flip isPlaying on every bean.
 */
class RemoteMessageListAdp(data: ArrayList<RemoteMessageBean>) : BaseMultiItemQuickAdapter<RemoteMessageBean, BaseViewHolder>(data){
    init {
        // Each addItemType pairs a message type with the layout inflated for it, so a type's
        // branch in convert can only find the view ids that its own layout holds.
        addItemType(RemoteMessageBean.SendText,R.layout.msg_sendtext)
        addItemType(RemoteMessageBean.SendIMG,R.layout.msg_sendimg)
        addItemType(RemoteMessageBean.SendVoice,R.layout.msg_sendvoice)
        addItemType(RemoteMessageBean.RecText,R.layout.msg_rectext)
        addItemType(RemoteMessageBean.RecIMG,R.layout.msg_recimg)
        addItemType(RemoteMessageBean.RecVoice,R.layout.msg_recvoice)
        addItemType(RemoteMessageBean.IllFile,R.layout.msg_rec_report)
        addItemType(RemoteMessageBean.PAID_NOTRESP,R.layout.msg_paid_not_reply)

        // PAID, HINT, OtherChangeToFee, SENDFAIL and the other types mapped to msg_hint share one
        // layout, so every branch for those types writes into msgTv.
        addItemType(RemoteMessageBean.PAID,R.layout.msg_hint)
        addItemType(RemoteMessageBean.CONTINUE,R.layout.msg_continue)
        addItemType(RemoteMessageBean.CONFIRM,R.layout.remote_msg_confirm_new)
        addItemType(RemoteMessageBean.FREE_TIMES,R.layout.msg_free_tims_remote)
        addItemType(RemoteMessageBean.OtherConFirm,R.layout.msg_otherconfimremote)
        addItemType(RemoteMessageBean.HINT,R.layout.msg_hint)
        addItemType(RemoteMessageBean.OtherChangeToFee,R.layout.msg_hint)
        addItemType(RemoteMessageBean.SENDFAIL,R.layout.msg_hint)// 发送失败
        addItemType(RemoteMessageBean.TOFOLLOWUP,R.layout.msg_next_remote)
        addItemType(RemoteMessageBean.WAITE_TOPAY,R.layout.msg_wait_to_pay)

        addItemType(RemoteMessageBean.DoubleRisk,R.layout.msg_doublerisk)
        addItemType(RemoteMessageBean.Dynamic,R.layout.msg_dynamic)

        addItemType(RemoteMessageBean.Refused,R.layout.msg_refused_remote)
        addItemType(RemoteMessageBean.OtherRefused,R.layout.msg_refused_other_remote)

        addItemType(RemoteMessageBean.NewInfo,R.layout.follow_wait_info)
        addItemType(RemoteMessageBean.NEEDFILL,R.layout.remote_msg_need_fill)
        addItemType(RemoteMessageBean.UnSend,R.layout.msg_unsend)
        addItemType(RemoteMessageBean.UnGot,R.layout.msg_ungot)
        // Rows ChatAty adds from history, IM and its own sends; the ones bound nowhere below show as hint rows.
        addItemType(RemoteMessageBean.DynamicNew,R.layout.msg_dynamic)
        addItemType(RemoteMessageBean.AutoMsg,R.layout.msg_sendtext)
        addItemType(RemoteMessageBean.Prescription,R.layout.msg_diagnosis_prescription)
        addItemType(RemoteMessageBean.SummaryInfo,R.layout.msg_hint)
        addItemType(RemoteMessageBean.ChatOrder,R.layout.msg_hint)
        addItemType(RemoteMessageBean.DocArticle,R.layout.msg_hint)
        addItemType(RemoteMessageBean.DocGoods,R.layout.msg_hint)
        addItemType(RemoteMessageBean.Sugg,R.layout.msg_hint)
        addItemType(RemoteMessageBean.SuggFail,R.layout.msg_hint)
        addItemType(RemoteMessageBean.Realed,R.layout.msg_hint)
        // Registering loDr lets taps on it reach the child click listener that the owner sets on
        // this adapter.
        addChildClickViewIds(R.id.loDr)
    }
    private var handler :Handler = Handler()
    /**
     * Rebinds a recycled row, so any view a branch sets on only one side of a condition keeps the
     * previous row's state on the other side. The per-type when block runs after the shared
     * header, avatar and recall steps.
     */
    override fun convert(helper: BaseViewHolder, item: RemoteMessageBean) {
        // Every row casts context to ChatAty, so this adapter can only be attached under a
        // ChatAty; any other context throws ClassCastException.
        val aty = context as ChatAty
        val time = helper?.getView<TextView>(R.id.itemTime)
        time?.text = item?.time
        val position = helper.adapterPosition
        // The header compares this row's stamp with the stamp of the row above it. The first row
        // compares with 0, so its header shows whenever its own stamp divided by 1000 exceeds 300.
        val stamp = TimeUtil.timeStrTo10Stamp(data[position].time,"yyyy-MM-dd HH:mm:ss")//当前的时间戳
        var lastStamp = 0L
        if(helper.adapterPosition>0){
            val  lastData =data[helper.adapterPosition-1]
            lastStamp= TimeUtil.timeStrTo10Stamp(lastData.time,"yyyy-MM-dd HH:mm:ss")//上一条的时间戳
        }
        // The gap is integer-divided by 1000 before it is compared with 5*60. A stamp gap of
        // 300,999 gives 300 and hides the header, while 301,000 gives 301 and shows it.
        if((stamp-lastStamp)/1000>5*60){
            time?.visibility = View.VISIBLE
        }else{
            time?.visibility = View.GONE
        }
        val ava = helper?.getView<ImageView>(R.id.ivAvatar)
        ava?.let {
            // Own messages take the avatar from ChatAty.selfPic and other messages from the bean's
            // headPic. A null URL becomes an empty string before loading.
            if (item?.isSelf ==1){
                it.loadIOHead(ChatAty.selfPic?:"")
            }else{
                it.loadIOHead(item?.headPic?:"")
            }
            // The tap opens IllFileAty only when leaderDoc is -1, and it passes ChatAty.pid. For
            // any other value the listener does nothing.
            ava.setDelayClickListener {
                if (item?.leaderDoc==-1){
                    val intent = Intent(context, IllFileAty::class.java)
                    intent.putExtra("pid", ChatAty.pid)
                    context.startActivity(intent)
                }
            }
        }
        // btUnSend is looked up for every type, but only the three send types below change its
        // visibility.
        val btUnSend = helper.getView<View>(R.id.btUnSend)
        if(helper.itemViewType == RemoteMessageBean.SendText
                ||helper.itemViewType == RemoteMessageBean.SendIMG
                ||helper.itemViewType == RemoteMessageBean.SendVoice){
          // Only the last row logs its elapsed seconds, so the log follows the newest own message.
          if (helper.adapterPosition==data.size-1){
              logs("${TimeUtil.pastSecend(item?.time)}-${item?.time}时间","okgo")
          }
            // Recall is offered from 0 to 120 seconds after sending, and only while
            // ChatAty.couldUnSend is set. The host gets the seconds left: 45 seconds elapsed gives
            // addTime with 75. A negative elapsed time, such as a send time ahead of the device
            // clock, hides the button.
            if (TimeUtil.pastSecend(item?.time)>=0&&TimeUtil.pastSecend(item?.time)<=120&&ChatAty.couldUnSend) {
                btUnSend?.visibility = View.VISIBLE
                aty.addTime(item?.serial,(120 - TimeUtil.pastSecend(item?.time)).toInt())
            }else{
                btUnSend?.visibility = View.GONE
            }
        }
        // The progress toast does not stop the confirm dialog. The dialog opens whether or not the
        // upload has reached 100.
        btUnSend?.setOnClickListener {
            if (item?.upProgress!=100){
                Toast("发送中")
            }
            CommenDialogBuidler(context)
                .setTitle("是否撤回该消息？")
                .setYesText("确定")
                .setNoText("取消")
                .setIsRect(true)
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        // The recall is sent as a new message whose content is the recalled item's
                        // id. The local item then becomes an UnSend row, and the full refresh
                        // rebinds it with the msg_unsend layout.
                        val bean = RemoteMessageBean()
                        bean.content = item?.id
                        bean.messageType = RemoteMessageBean.UnSend
                        aty.sendRemoteMessage(bean)
                        item?.messageType = RemoteMessageBean.UnSend
                        notifyDataSetChanged()
                    }
                })
                ?.get()
                ?.showit()
        }

        when(helper.itemViewType){
            RemoteMessageBean.FREE_TIMES ->{
                // A null content leaves text null, which is shown as "null". A non-numeric content
                // makes toInt throw.
                val text = item?.content?.toInt()
                helper?.setText(R.id.tvFree,"${text}")
            }
            RemoteMessageBean.NEEDFILL ->{

                helper?.setText(R.id.tvNum,"需要完善${item?.improvePlanRecord?.planSerial}")
                val fill = helper.getView<TextView>(R.id.btFill)

                val tvDes = helper.getView<TextView>(R.id.tvDes)
                // Statuses 1 and 2 show the same text and the fill button. Any other status,
                // including null, leaves the text and button as the recycled row had them.
                when(item?.improvePlanRecord?.planStatus){
                    0->{
                        tvDes.text = "您反馈需求完善的信息已成功通知患者，请耐心等待！"
                        fill?.visibility = View.GONE
                    }
                    1->{
                        tvDes.text = "您反馈需求完善的信息患者已完善！"
                        fill?.visibility = View.VISIBLE
                    }
                    2->{
                        //已完善
                        tvDes.text= "您反馈需求完善的信息患者已完善！"
                        fill?.visibility = View.VISIBLE
                    }
                }
                // goToIllSummary has an empty default in MoreClick. If the callback does not
                // override it, or no callback is set, the tap does nothing.
                fill?.setDelayClickListener {
                    callback?.goToIllSummary()
                }
            }
            RemoteMessageBean.NewInfo ->{

                // Three nested lists: surgery facts run vertically, while discharge photos and
                // pathology report photos run as horizontal strips.
                val lvSurgery = helper.getView<RecyclerView>(R.id.lvSurgery)
                val lvInfo = helper.getView<RecyclerView>(R.id.lvInfo)
                val lvFile = helper.getView<RecyclerView>(R.id.lvFile)
                lvSurgery.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
                lvInfo.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                lvFile.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                val applyInfo = item?.applyInfo

                val list = ArrayList<TempBean>()
                val listInfo = ArrayList<String>()
                val listFile = ArrayList<String>()
                applyInfo?.let {
                    it.operationLogInfo?.let { item ->

                        if (item.doctorName?.isNotEmpty() ==true){
                            list.add(TempBean("手术医生",item.doctorName?:""))
                        }
                        if (item.createTime?.isNotEmpty() == true) {
                            list.add(TempBean("手术时间", item.createTime ?: ""))
                        }
                        if (item.hospitalName?.isNotEmpty() == true) {
                            list.add(TempBean("就诊医院", item.hospitalName ?: ""))
                        }
                        lvSurgery.adapter = InfoListAdp(list)

                        item.leaveHospitalPhoto?.let {
                            listInfo.addAll(it)
                        }

                        lvInfo.adapter = RemoteWaitFileAdp(listInfo)

                        item.pathologicalReportPhoto?.let {
                            listFile.addAll(it)
                        }
                        lvFile.adapter = RemoteWaitFileAdp(listFile)
                        // setGone with true hides the view. Each notice is hidden when its photo
                        // list is empty.
                        if (listInfo.isEmpty()){
                            helper.setGone(R.id.tvInfoNotice,true)
                        }else{
                            helper.setGone(R.id.tvInfoNotice,false)
                        }
                        if (listFile.isEmpty()){
                            helper.setGone(R.id.tvFileNotice,true)
                        }else{
                            helper.setGone(R.id.tvFileNotice,false)
                        }
                    }

                }
                // The operation title depends on whether the surgery log exists, not on its
                // contents. A log whose fields are all empty still shows the title over an empty
                // list.
                if(applyInfo?.operationLogInfo==null){
                    helper.setGone(R.id.tvOperation,true)
                }else{
                    helper.setGone(R.id.tvOperation,false)
                }

                applyInfo?.patientInfo?.let {
                    helper.setText(R.id.tvNa,it.patientName)
                    helper.setText(R.id.tvGe,
                         when(it.patientGender){
                            1-> "男"
                            else -> "女"
                        }
                    )
                    helper.setText(R.id.tvAg,it.patientAge)
                    helper.setText(R.id.tvWe,it.patientWeight?:"")
                    helper.setText(R.id.tvBi,it.patientBirthday)
                }
                val lvTakeStatus = helper.getView<RecyclerView>(R.id.lvTakeStatus)
                lvTakeStatus.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
                // The nested adapter is attached to an empty list first and the bean is added
                // afterwards. The notifyDataSetChanged at the end of this branch is what makes the
                // nested list show it.
                var listTS = ArrayList<FollowUpBean>()
                val takeFileAdp = FollowUpFileAdp(listTS,2)
                lvTakeStatus.adapter = takeFileAdp
                var tBean = FollowUpBean(FollowUpFileAdp.take)
                applyInfo?.takeMedicineInfo?.let {
                    // SummaryHttpUtil.convertData fills tBean from the medication record. The bean
                    // is added only when that record exists, so the list holds zero or one row.
                    SummaryHttpUtil.convertData(tBean, it)
                    tBean.isFollow = true
                    listTS.add(tBean)
                }

                // The status block is hidden exactly when no medication bean was added, which
                // matches an empty nested list.
                if(applyInfo?.takeMedicineInfo==null){
                    helper.setGone(R.id.loTakeStatus,true)
                }else{
                    helper.setGone(R.id.loTakeStatus,false)
                }
                takeFileAdp.notifyDataSetChanged()
            }
            RemoteMessageBean.DoubleRisk->{//复发与副作用风险
                // Taps on loDr are reported through the adapter's child click listener, not
                // handled here.
                // Any exception while filling the two risk texts is swallowed, and the row keeps
                // whatever text it had.
                try {
                    // The recurrence risk goes into the first text and the side-effect risk into
                    // the second.
                    val seStr = item?.chatDoubleBean?.riskOfRecurrence
                    helper.setText(R.id.tvDoubleRisk1,seStr)

                    val trStr = item?.chatDoubleBean?.riskOfSideEffect
                    helper.setText(R.id.tvDoubleRisk2,trStr)


                }catch (e:Exception){

                }

            }
            RemoteMessageBean.Dynamic->{//当前动态
                // The dynamic row reuses the tvDoubleRisk1 id from msg_dynamic and shows only the
                // abnormal count.
                helper?.setText(R.id.tvDoubleRisk1, item?.chatDyBean?.abnormalCount)

            }
            RemoteMessageBean.PAID->{
                helper?.setText(R.id.msgTv,"患者购买了付费咨询")
            }
            RemoteMessageBean.WAITE_TOPAY->{
                // With no callback set, the add button does nothing.
                helper?.getView<View>(R.id.btAddNew)?.setOnClickListener {
                    callback?.addNew()
                }
            }
            RemoteMessageBean.HINT->{
                helper?.setText(R.id.msgTv,item?.content)
            }
            RemoteMessageBean.OtherChangeToFee->{
                helper?.setText(R.id.msgTv,item?.content)
            }
            RemoteMessageBean.RecText->{
                helper?.setText(R.id.tvMsg,item?.content)
            }
            RemoteMessageBean.CONFIRM->{
                // CONFIRM and OtherConFirm bind in the same way but use different layouts.
                // confirmUiDatas is copied into a fresh list, so the nested ConfirmInfoAdp never
                // holds the bean's own list, and a null list gives an empty child list.
                val list = helper.getView<RecyclerView>(R.id.lvChild)
                val listData = ArrayList<TempMultiBean>()
                item?.let {
                    it.confirmUiDatas?.let {item->
                        listData.addAll(item)
                    }
                }

                val adp = ConfirmInfoAdp(listData)
                list.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
                list.adapter = adp
            }
            RemoteMessageBean.OtherConFirm->{
                val list = helper.getView<RecyclerView>(R.id.lvChild)
                val listData = ArrayList<TempMultiBean>()
                item?.let {
                    it.confirmUiDatas?.let {item->
                        listData.addAll(item)
                    }
                }

                val adp = ConfirmInfoAdp(listData)
                list.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
                list.adapter = adp
            }
            RemoteMessageBean.TOFOLLOWUP->{

            }
            RemoteMessageBean.CONTINUE->{
                // When isShowContinue is true, the row asks whether to keep talking and shows
                // btNeed. When it is false, the row shows the waiting-for-payment text and hides
                // btNeed.
                if(item?.isShowContinue==true){
                    helper?.setText(R.id.tvContinue,"当前信息收集是否足够，需要继续沟通吗？")
                    helper?.setGone(R.id.btNeed,false)
                }else{
                    helper?.setText(R.id.tvContinue,"等待患者支付咨询费用，或者您可以：")
                    helper?.setGone(R.id.btNeed,true)
                }
                // After needMore, the flag is cleared and the full refresh rebinds this row into
                // its waiting state, which hides btNeed.
                helper.getView<View>(R.id.btNeed).setOnClickListener {
                    callback?.needMore()
                    item?.isShowContinue = false
                    notifyDataSetChanged()
                }
                helper.getView<View>(R.id.btAdd).setOnClickListener {
                    callback?.addNew()
                }
            }
            RemoteMessageBean.RecVoice->{
                val loadingAK = AnimationUtils.loadAnimation(context,R.anim.loading_tag_rote)
                val img = helper.getView<ImageView>(R.id.itemVoiceImg)
                loadingAK.interpolator = LinearInterpolator()
                // A playing row shows the voice_left drawable and starts it. The cast assumes that
                // resource is an AnimationDrawable.
                if(item?.isPlaying == true){
                    img.setImageResource(R.drawable.voice_left)
                    (img?.drawable as AnimationDrawable).start()
                }else{
                    img?.setImageResource(R.mipmap.new_icon_voice3)

                }

                // showVoiceLength holds the seconds shown on the row. Progress callbacks overwrite
                // it during playback, and it resets to voiceLength when playback ends or when
                // another clip is released.
                helper?.setText(R.id.itemSec,"${item?.showVoiceLength}″")
                helper.itemView.setStaticDelayClick {
                    // Progress callbacks write to this row's own item, so inserted or removed
                    // rows do not receive the update.
                    // If any clip is playing, it is released first and this row's shown length
                    // resets to the full length. When the playing URL is this item's own, the tap
                    // stops playback, clears its playing flag and returns before the isPlaying toggle below.
                    if (MediaManager.getmMediaPlayer() != null && MediaManager.getmMediaPlayer().isPlaying) {
                        //正在播放
                        MediaManager.release()
                        data.forEach { if (it.isPlaying) it.showVoiceLength = it.voiceLength }
                        helper?.setText(R.id.itemSec,"${item?.voiceLength}″")
                        item?.showVoiceLength = item.voiceLength
                        if (MediaManager.getUrl().equals(item?.url)) {
                            item?.isPlaying = false
                            notifyDataSetChanged()
                            return@setStaticDelayClick

                        }
                    }
                    // Playback starts on a new thread. Completion and progress are each posted to
                    // the activity's UI thread before they touch views or notify the adapter.
                    Thread(object : Runnable {
                        override fun run() {
                            MediaManager.playSound(item?.url, object : MediaPlayer.OnCompletionListener {
                                override fun onCompletion(mp: MediaPlayer?) {
                                    //播放结束
                                    MediaManager.clearTimer()
                                    // On completion, the MediaManager timer is cleared first. The
                                    // row then returns to its idle icon and full length, and its
                                    // playing flag is cleared.
                                    aty.runOnUiThread(object :Runnable{
                                        override fun run() {
                                            helper?.setText(R.id.itemSec,"${item?.voiceLength}″")
                                            item?.showVoiceLength = item?.voiceLength?:0
                                            img.setImageResource(R.mipmap.new_icon_voice3)
                                            item?.isPlaying = false
                                            notifyDataSetChanged()
                                        }
                                    })

                                }
                            }, object : MediaManager.PlayCallBack {
                                // Each progress value replaces the shown length, and the whole
                                // list is refreshed to display it.
                                override fun onPro(pro: Int) {
                                    //播放进度回调
                                    aty.runOnUiThread(object :Runnable{
                                        override fun run() {
                                            item.showVoiceLength = pro
                                            notifyDataSetChanged()
                                        }
                                    })

                                }
                            })
                        }
                    }).start()


                    // The flag is read before every bean is cleared and is then inverted on this
                    // item, so at most this row ends up marked as playing. Example: tapping row B
                    // while row A plays releases A, resets A's shown length, starts B, and leaves
                    // B as the only row with isPlaying true.
                    val isPlaying = item?.isPlaying?:false
                    data.forEach {
                        it.isPlaying = false
                    }
                    item?.isPlaying = !isPlaying
                    notifyDataSetChanged()
                }
            }
            RemoteMessageBean.SendVoice->{
                // Own voice rows add an upload spinner. It rotates while upProgress is below 100
                // and is hidden and stopped once upProgress reaches 100.
                val audioLoading = helper.getView<View>(R.id.loadingTag)
                val loadingAK = AnimationUtils.loadAnimation(context,R.anim.loading_tag_rote)
                val img = helper.getView<ImageView>(R.id.itemVoiceImg)
                loadingAK.interpolator = LinearInterpolator()
                if(item?.upProgress!!<100){
                    audioLoading?.visibility =View.VISIBLE
                    audioLoading?.startAnimation(loadingAK)
                }else{
                    audioLoading?.visibility =View.GONE
                    audioLoading?.clearAnimation()

                }
                // Mirrors the received voice row, using voice_right while playing and the
                // right-facing idle icon otherwise.
                if(item?.isPlaying == true){
                    img.setImageResource(R.drawable.voice_right)
                    (img?.drawable as AnimationDrawable).start()
                }else{
                    img?.setImageResource(R.mipmap.new_icon_voice6)

                }
                helper?.setText(R.id.itemSec,"${item?.showVoiceLength}″")
                // The tap logic matches the received voice branch: stop the clip or switch to this
                // one, play on a worker thread, then make this the only playing row.
                helper.itemView.setStaticDelayClick {
                    if (MediaManager.getmMediaPlayer() != null && MediaManager.getmMediaPlayer().isPlaying) {
                        //正在播放
                        MediaManager.release()
                        data.forEach { if (it.isPlaying) it.showVoiceLength = it.voiceLength }
                        helper?.setText(R.id.itemSec,"${item?.voiceLength}″")
                        item?.showVoiceLength = item.voiceLength
                        if (MediaManager.getUrl().equals(item?.url)) {
                            item?.isPlaying = false
                            notifyDataSetChanged()
                            return@setStaticDelayClick

                        }
                    }
                    Thread(object : Runnable {
                        override fun run() {
                            MediaManager.playSound(item?.url, object : MediaPlayer.OnCompletionListener {
                                override fun onCompletion(mp: MediaPlayer?) {
                                    //播放结束
                                    MediaManager.clearTimer()
                                    aty.runOnUiThread(object :Runnable{
                                        override fun run() {
                                            helper?.setText(R.id.itemSec,"${item?.voiceLength}″")
                                            item?.showVoiceLength = item.voiceLength
                                            img.setImageResource(R.mipmap.new_icon_voice6)
                                            item?.isPlaying = false
                                            notifyDataSetChanged()
                                        }
                                    })

                                }
                            }, object : MediaManager.PlayCallBack {
                                override fun onPro(pro: Int) {
                                    //播放进度回调
                                    aty.runOnUiThread(object :Runnable{
                                        override fun run() {
                                            item.showVoiceLength = pro
                                            notifyDataSetChanged()
                                        }
                                    })

                                }
                            })
                        }
                    }).start()
                    val isPlaying = item?.isPlaying?:false
                    data.forEach {
                        it.isPlaying = false
                    }
                    item?.isPlaying = !isPlaying
                    notifyDataSetChanged()
                }
            }
            RemoteMessageBean.SendIMG->{
                // Tapping the image opens PhotoViewAty with the image URL under "imgUrl".
                val img: ImageView = helper.getView<ImageView>(R.id.itemImg)
                img.loadPic(item?.url?:"")
                helper?.getView<ImageView>(R.id.itemImg)?.setOnClickListener {
                    val intent = Intent(context,PhotoViewAty::class.java)
                    intent.putExtra("imgUrl",item?.url)
                    context.startActivity(intent)
                }
                val loadingTag = helper.getView<View>(R.id.loadingTag)
                val loadingAK = AnimationUtils.loadAnimation(context,R.anim.loading_tag_rote)
                loadingAK.interpolator = LinearInterpolator()
                // The spinner animation starts on every bind, whatever the upload progress.
                loadingTag.startAnimation(loadingAK)

                val progress = helper.getView<View>(R.id.progressBox)
                // Upload progress below 100 shows the progress box with a percentage, so 42 gives
                // "42%". At 100 the box is hidden.
                if(item?.upProgress!! <100){
                    progress.visibility = View.VISIBLE
                    helper?.setText(R.id.progress,"${item?.upProgress}%")
                }else{
                    progress.visibility = View.GONE

                }
            }
            RemoteMessageBean.RecIMG->{
                // Received images have no upload state: the row holds only the picture and its tap
                // to PhotoViewAty.
                val img: ImageView = helper.getView<ImageView>(R.id.itemImg)
                img.loadPic(item?.url?:"")
                helper?.getView<ImageView>(R.id.itemImg)?.setOnClickListener {
                    val intent = Intent(context,PhotoViewAty::class.java)
                    intent.putExtra("imgUrl",item?.url)
                    context.startActivity(intent)
                }
            }
            // AutoMsg shares SendText's layout and binding, so automatic messages look the same as
            // own text messages.
            RemoteMessageBean.SendText,RemoteMessageBean.AutoMsg->{
                helper?.setText(R.id.tvMsg,item?.content)
            }
            RemoteMessageBean.SENDFAIL->{
                helper?.setText(R.id.msgTv,"${item?.content}")
            }
            RemoteMessageBean.IllFile->{
                val rvPics = helper.getView<RecyclerView>(R.id.imgList)
                // content goes into tvNum and reportTime into tvTime.
                helper?.setText(R.id.tvNum,item?.content)
                helper?.setText(R.id.tvTime,item?.reportTime)


                val aty = context as ChatAty
                if (item?.allPic?.isNullOrEmpty() ==  false) {
                    val adp = OnlineImgMessageAdp(item?.allPic?:ArrayList())
                    // The grid has at most three columns and never more columns than pictures: two
                    // pictures give two columns, and five give three.
                    var colNum = 3
                    if (adp.data.size<colNum){
                        colNum = adp.data.size
                    }
                    rvPics?.layoutManager = GridLayoutManager(context,colNum)
                    rvPics.adapter = adp
                    // Tapping a thumbnail opens the aty.transferee viewer on all of the message's
                    // pictures, starting at the tapped index. bindRecyclerView links each page to
                    // its itemImg thumbnail in rvPics.
                    adp.setOnItemClickListener { adapter, view, position ->
                        val config = TransferConfig.build()
                            .setSourceUrlList(item?.allPic)
                            .setNowThumbnailIndex(position)
                            .setImageLoader(GlideImageLoader.with(context))
                            .setIndexIndicator(NumberIndexIndicator())
                            .bindRecyclerView(rvPics, R.id.itemImg)
                        aty.transferee.apply(config).show()
                    }
                } else {
                    // With no pictures, an empty adapter replaces whatever pictures the recycled
                    // row was showing.
                    val adp = OnlineImgMessageAdp(ArrayList())
                    rvPics?.layoutManager = GridLayoutManager(context,3)
                    rvPics.adapter = adp
                }
            }
        }
    }

    /**
     * Actions that the host screen handles for buttons inside rows. Each call site in convert uses
     * callback?., so an unset callback makes those buttons do nothing.
     */
    interface MoreClick{
        fun clickChange()
        fun addNew()
        fun needMore()
        fun goToIllSummary(){}
    }
    /**
     * Set by the owner after construction. It is read at tap time, so a later assignment also
     * applies to rows that are already bound.
     */
    var callback : MoreClick?=null
}
