/*
 * Shows one follow-up application, chosen by the "apid" intent extra, and lets the doctor change
 * the next plan when that is allowed. logicStart asks AskDetailPresenter for the detail. setDetail
 * fills the patient, plan, attachment and risk views, stores pid, and then asks ChatPresenter
 * whether the next plan can change. ChatPresenter answers through nextCanChange, which shows or
 * hides the change button. setDetail relies on chatPresenter from createPresenter and on apid from
 * initView, so both must run before it.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.chat.GifTextView
import com.quavaren.ajzxdoc.iview.AskDetailView
import com.quavaren.ajzxdoc.iview.ChatView
import com.quavaren.ajzxdoc.javabean.FollowBaseInfoBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.ktbean.AskDetailBean
import com.quavaren.ajzxdoc.ktbean.RemoteChatHisBean
import com.quavaren.ajzxdoc.ktbean.ToFollowBean
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.presenter.AskDetailPresenter
import com.quavaren.ajzxdoc.presenter.ChatPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import com.makeramen.roundedimageview.RoundedImageView
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Implements both AskDetailView and ChatView, so both presenters call back into this one screen.
 */
class AskDetailAty : BaseAty<AskDetailView, AskDetailPresenter>(), AskDetailView, ChatView {
    /**
     * Patient id from the loaded detail; it stays empty until setDetail runs and is later sent to
     * ConfirmRemoteAty.
     */
    private var pid: String = ""
    var apid: String = ""
    /**
     * Assigned in createPresenter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chatPresenter: ChatPresenter



    override fun initView() {
        val tvTitle = findViewById(R.id.tvTitle) as TextView
        tvTitle.text = "申请详情"

        // A missing extra falls back to an empty string, so apid is never null.
        apid = intent.getStringExtra("apid")?:""

    }

    override fun logicStart() {
        presenter?.getDetail(this, intent.getStringExtra("apid"))
    }

    override fun setListener() {

    }

    override fun getLayout(): Int {
        return R.layout.aty_ask_detail
    }

    override fun bindView(): AskDetailView {
        return this
    }


    override fun setDetail(askDetailBean: AskDetailBean) {

        // When data is null the whole body is skipped, so no view is filled and isNextCanChange is
        // never called.
        askDetailBean.data?.let { data ->
            //申请详情
            findViewById<TextView>(R.id.remotePatient).text = "随访患者：${data.info?.patientName}"
            findViewById<TextView>(R.id.tvPlanDay).text = "申请时间：${data.info?.applyTime}"
            pid = data.info?.patientId ?: ""

            // Must come after the pid assignment above, because it sends pid; the answer arrives
            // in nextCanChange.
            chatPresenter.isNextCanChange(this,apid,pid,1)

            // The same patient image is loaded into three avatar views.
            loadPic(findViewById<CircleImageView>(R.id.userAva0), data.basic?.patientImg ?: "")
            loadPic(findViewById<CircleImageView>(R.id.userAva1), data.basic?.patientImg ?: "")
            loadPic(findViewById<CircleImageView>(R.id.userAva2), data.basic?.patientImg ?: "")

            loadPic(findViewById<CircleImageView>(R.id.userAva), data.plan?.doctorImg ?: "")

            val appoint = StringBuilder()
            appoint.append("随访医生:  ${data.basic?.doctorName}\n")
            appoint.append("手术次数:  ${data.basic?.surgeryTime}\n")
            // A type of 1 labels the date as the discharge time; any other value labels it as the
            // surgery time.
            appoint.append("最后${if (data.basic?.type == 1) "出院" else "手术"}时间:  ${data.basic?.determineDay}\n")
            // remindType 1, 2 and 3 map to low, medium and high risk, and null or any other value
            // gives the general label; for example, 2 shows "中危".
            appoint.append("危险等级:  ${when(data.basic?.remindType){1 -> "低危"
                2 -> "中危"
                3 -> "高危"
                else -> "一般" }}\n")
            // A null or empty date counts as no offline follow-up, and the date line below is then
            // left out.
            appoint.append("有无线下随访:  ${if (data.basic?.lastOfflineFollowUpDay.isNullOrEmpty()) "无" else "有"}\n")
            if (!data.basic?.lastOfflineFollowUpDay.isNullOrEmpty())
                appoint.append("最后线下随访时间:  ${data.basic?.lastOfflineFollowUpDay}\n")
            findViewById<GifTextView>(R.id.itemContent).text = appoint.toString()

            if (data.surgeryAtt == null) {
                findViewById<RelativeLayout>(R.id.loFile).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.loFile).visibility = View.VISIBLE
                // The thumbnail shows only the first attachment, but a click opens the whole
                // ATT_PATH list in PhotoViewMultiAty.
                loadPic(findViewById<RoundedImageView>(R.id.itemPic), data.surgeryAtt?.ATT_PATH?.firstOrNull() ?: "")
                setDelayClickListener(findViewById<RelativeLayout>(R.id.btFile)) { startActivity(Intent(this, PhotoViewMultiAty::class.java).putExtra("imgs", data.surgeryAtt?.ATT_PATH))
                }
            }

            findViewById<TextView>(R.id.reportTime).text = "检查时间:${data.surgeryAtt?.determineDay}"

            if (data.plan == null) {
                findViewById<RelativeLayout>(R.id.loPlan).visibility = View.GONE
            } else {
                findViewById<RelativeLayout>(R.id.loPlan).visibility = View.VISIBLE

                //随访计划
                findViewById<TextView>(R.id.nexTime).text = "${data.plan?.planDay}"
                val scStr = StringBuffer()
                // Joins the items with "、", so ["A","B"] gives "A、B"; an empty or null list gives
                // "".
                data.plan?.checkItem?.forEachIndexed { index, s ->
                    if (index == 0)
                        scStr.append(s)
                    else
                        scStr.append("、$s")
                }
                findViewById<TextView>(R.id.examPro).text = scStr.toString()
            }

            // Uses the same join for treatment items but sits outside the plan null check, so a
            // missing plan leaves this text empty.
            val ottStr = StringBuilder()
            data.plan?.treatmentItem?.forEachIndexed { index, s ->
                if (index == 0)
                    ottStr.append(s)
                else
                    ottStr.append("、$s")
            }
            findViewById<TextView>(R.id.otherCure).text = ottStr.toString()
            findViewById<TextView>(R.id.sugg).text = data.plan?.advice

            //双向风险评估
            if (data.info?.isDoubleRisk == 1) {
                findViewById<TextView>(R.id.tvDb).text = "已完成"
                findViewById<RelativeLayout>(R.id.loDb).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.tagMore).visibility = View.VISIBLE
                // Uses the same 1 to 3 mapping as remindType, with the general label for anything
                // else.
                findViewById<TextView>(R.id.rrDanger).text = when(data.doubleRisk?.risk_of_recurrence){
                    1 -> "低危"
                    2 -> "中危"
                    3 -> "高危"
                    else -> "一般"
                }
                findViewById<TextView>(R.id.seDanger).text = when(data.doubleRisk?.risk_of_side_effect){
                    1 -> "低危"
                    2 -> "中危"
                    3 -> "高危"
                    else -> "一般"
                }
                setDelayClickListener(findViewById<LinearLayout>(R.id.btDoubleRisk)) {
                    val it = Intent(this, DoubleRiskDetailAty::class.java)
                    it.putExtra("type", 1)
                    // The detail screen gets the application id under "id", together with type 1.
                    it.putExtra("id", apid)
                    it.putExtra("pid", data.info?.patientId)
                    startActivity(it)
                }
            } else {
                findViewById<TextView>(R.id.tvDb).text = "未完成"
                findViewById<RelativeLayout>(R.id.loDb).visibility = View.GONE
                findViewById<ImageView>(R.id.tagMore).visibility = View.GONE
                // This empty listener replaces any earlier one, so after a new setDetail call
                // without double risk the button does nothing.
                setDelayClickListener(findViewById<LinearLayout>(R.id.btDoubleRisk)) {
                }
            }


        }
    }

    /**
     * When bo is true, msg is passed on as "planId" to ConfirmRemoteAty.
     */
    override fun nextCanChange(bo: Boolean, msg: String?) {
        if (bo){
            findViewById<LinearLayout>(R.id.loShouldChange).visibility = View.VISIBLE
            setDelayClickListener(findViewById<TextView>(R.id.btChange)){
                // pid is read when the click happens, so it holds the value that setDetail last
                // stored.
                startActivity(Intent(this, ConfirmRemoteAty::class.java).putExtra("type", 2).putExtra("pid", pid).putExtra("planId",msg))
            }
        }else{
            findViewById<LinearLayout>(R.id.loShouldChange).visibility = View.GONE
        }
    }

    /**
     * Creates and binds ChatPresenter before returning the base presenter, so chatPresenter is
     * ready before any setDetail callback uses it.
     */
    override fun createPresenter(): AskDetailPresenter? {
        chatPresenter = ChatPresenter()
        chatPresenter.bindView(this)
        chatPresenter.createModule()
        return super.createPresenter()
    }
}
