/*
 * Shows a pending follow-up application so the doctor can accept or refuse it. initView sizes the
 * status-bar spacer, sets the header, reads the "apid" extra into followUpId and binds the
 * surgery-image grid. logicStart then requests the application details, which showInfo renders,
 * and asks whether to show the summary guide overlay. showInfo fills the patient fields and builds
 * a collapsible exam list whose photo taps open a multi-photo viewer. setListener wires the back,
 * summary, refuse and accept buttons, which read followUpId and the patient id that showInfo
 * stores.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.RemoteSummaryInfoAdp
import com.quavaren.ajzxdoc.adapter.RemoteWaitFileAdp
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.enums.followup.FollowExamEnum
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.response.FollowBaseInfoBean
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import com.quavaren.ajzxdoc.utils.ChatTimeUtils
import com.quavaren.ajzxdoc.utils.TimeUtil
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.dialog.RefuseFollowDialog
import com.quavaren.ajzxdoc.enums.workroom.WorkRoomFunctionEnum

class FollowUpWaitAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    /**
     * Read from the "apid" extra, or empty if absent; it is sent with the details request, the
     * refuse dialog and the accept call, and is passed on to the chat screen as "planId".
     */
    var followUpId = ""
    /**
     * Backing list shared with imgAdp, so showInfo refills it in place and then notifies the
     * adapter.
     */
    private val imgs = ArrayList<String>()
    /**
     * Filled by showInfo and passed as "pid" to the summary screen; it stays empty until the
     * details have loaded.
     */
    private var patient = ""
    /**
     * Assigned in initView and used by showInfo, so initView must have run before the details
     * response arrives.
     */
    private lateinit var imgAdp: RemoteWaitFileAdp
    override fun bindView() = this

    override fun getLayout() = R.layout.aty_followup_wait

    override fun initView() {
        //获取状态栏高度的资源id
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when no such dimension exists, and the spacer then keeps its
        // layout height.
        if (resourceId > 0) {
            val height = resources.getDimensionPixelSize(resourceId)
            // If the layout has no top1 view, initView returns here and none of the setup below
            // runs.
            val top = findViewById<View>(R.id.top1) ?: return
            val paren = top.parent
            // The LayoutParams class must match the parent's layout type; any other parent keeps
            // the spacer's existing params.
            if (paren is LinearLayout) {
                top.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            } else if (paren is RelativeLayout) {
                top.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            }
        }
        findViewById<TextView>(R.id.tvTitle).text = "申请详情"
        findViewById<TextView>(R.id.btRight).text = "病历摘要"
        val drawable = resources.getDrawable(R.mipmap.tag_summary)
        // setCompoundDrawables draws with the bounds as given, so without this the icon has zero
        // size.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        findViewById<TextView>(R.id.btRight).setTextColor(Color.parseColor("#009aff"))
        findViewById<TextView>(R.id.btRight).setCompoundDrawables(drawable, null, null, null)
        followUpId = intent.getStringExtra("apid") ?: ""
        imgAdp = RemoteWaitFileAdp(imgs)
        // Four images per row.
        findViewById<RecyclerView>(R.id.imgList).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(R.id.imgList).adapter = imgAdp
    }

    override fun logicStart() {
        Api.followBaseInfo(followUpId)?.subscribe(object : CustomAction<FollowBaseInfoBean>(this, true) {
            override fun httpSuccess(t: FollowBaseInfoBean?) {
                showInfo(t)
            }

            // Any error closes the screen, and the base handler's result is still returned.
            override fun httpErro(code: Int, message: String, data: FollowBaseInfoBean?): Boolean {
                finish()
                return super.httpErro(code, message, data)
            }
        })
        Api.isFollowGuide()?.subscribe(object : CustomAction<Boolean>(c = this, isShow = false) {
            override fun httpSuccess(t: Boolean?) {
                // Only an explicit true shows the guide; false or null hides it.
                if (t == true) {
                    findViewById<RelativeLayout>(R.id.loGudieSummary).visibility = View.VISIBLE
                } else {
                    findViewById<RelativeLayout>(R.id.loGudieSummary).visibility = View.GONE
                }
            }
        })
    }

    private fun showInfo(data: FollowBaseInfoBean?) {
        // A null body leaves the screen as laid out.
        data ?: return
        // finish() does not return, so the views below are still filled while the activity closes.
        if (data.received == true || data.refuse == true) {
            Toast("随访已审核")
            finish()
        }
        // applySendTime is parsed with this exact pattern and then formatted by ChatTimeUtils for
        // the list-style time label.
        val millistamp = TimeUtil.timeStrTo10Stamp(data.applySendTime, "yyyy-MM-dd HH:mm:ss")
        findViewById<TextView>(R.id.itemTime).text = ChatTimeUtils.doTime(millistamp)
        findViewById<TextView>(R.id.itemName).text = data.patientName ?: ""
        findViewById<CircleImageView>(R.id.itemAva).loadIOHead(data.patientHeadImg ?: "")
        findViewById<TextView>(R.id.itemAge).text = "${data.patientAge ?: 0}岁"
        // Only patientSex == 1 gives the man icon; null or any other value gives the woman icon,
        // and the sentence below uses the same rule.
        findViewById<ImageView>(R.id.itemSex).setImageResource(if (data.patientSex == null || data.patientSex != 1) R.mipmap.icon_women else R.mipmap.icon_man)
        findViewById<TextView>(R.id.itemIll).text = data.patientDiseaseTypeDesc ?: ""
        patient = data.patientId ?: ""
        // Missing values differ from the header: a null age shows "0岁" above but "岁" with no
        // number here.
        findViewById<TextView>(R.id.tvBaseInfo).text = "${data.patientName ?: ""}、${if (data.patientSex == null || data.patientSex != 1) "女" else "男"}、${data.patientAge ?: ""}岁、${data.patientWeight ?: ""}kg、" + "${data.patientDiseaseTypeDesc ?: ""}"
        // This block is hidden only when null or empty, while the extended text below is also
        // hidden when it is only whitespace.
        if (data.questionDesc.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.loQuestion).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.loQuestion).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDescription).text = data.questionDesc
        }
        if (data.questionExtend.isNullOrBlank()) {
            findViewById<LinearLayout>(R.id.loQuestionMore).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.loQuestionMore).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDescriptionMore).text = data.questionExtend
        }

        if (data.surgeryDate.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.loSurgery).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.loSurgery).visibility = View.VISIBLE

        }
        // This line is set even when loSurgery is hidden, and a null field appears as the text
        // "null" through the string template.
        findViewById<TextView>(R.id.tvReportTime).text = "${data.surgeryDate}、${data.surgeryHospitalName}、${data.surgeonDoctor}"
        imgs.clear()
        data.surgeryImages?.let { imgs.addAll(it) }
        imgAdp.notifyDataSetChanged()
        // With no exam items the section is hidden, and the return skips the adapter and footer
        // setup.
        if (data.medicalInfo == null || data.medicalInfo!!.isEmpty()) {
            findViewById<RelativeLayout>(R.id.loSm).visibility = View.GONE
            return
        }
        val list = ArrayList<FollowBaseInfoBean.MedicalInfo>()
        // outs is the index of the tapped exam item and ins the photo index within it; the viewer
        // gets every item's photos in one list, so the start position is the photo count of all
        // earlier items plus ins. With counts 3, 2, 4, tapping item 2, photo 1 gives 3+2+1 = 6.
        // This works because the shown list is always a prefix of medicalInfo, so outs indexes
        // both.
        val adp = RemoteSummaryInfoAdp(list) { ins, outs ->
            val smImgs = ArrayList<String>()
            data.medicalInfo?.forEach {
                smImgs.addAll(it.photos ?: ArrayList())
            }
            val intent = Intent(this, PhotoViewMultiAty::class.java)
            intent.putExtra("imgs", smImgs)
            // 点击图片之前所有检查项的图片数量
            var currentPosition = 0
            for (index in 0 until outs) {
                currentPosition += data.medicalInfo?.get(index)?.photos?.size ?: 0
            }
            currentPosition += ins
            intent.putExtra("cp", currentPosition)
            startActivity(intent)
        }
        findViewById<RecyclerView>(R.id.imgChildList).adapter = adp
        findViewById<RecyclerView>(R.id.imgChildList).layoutManager = LinearLayoutManager(this)
        // This footer toggles between the first two items and the full list, and lists the names
        // of the hidden items.
        val itemView = inflatLayout(R.layout.remotemsg_summaryinfo_bottom, this)
        adp.addFooterView(itemView)
        if (adp.itemCount == 0) {
            findViewById<RelativeLayout>(R.id.loSm).visibility = View.GONE
        }
        // With two or fewer items there is nothing to expand, so the footer is hidden.
        if (data.medicalInfo!!.size > 2)
            itemView.visibility = View.VISIBLE
        else
            itemView.visibility = View.GONE

        itemView.setOnClickListener {
            // The toggle state lives in the button text: "查看全部" means collapsed.
            if (itemView.findViewById<TextView>(R.id.btTv).text == "查看全部") {
                val drawableRight = this.resources.getDrawable(R.mipmap.icon_up)
                //此为必须代码。要不然图片无法正常显示。
                drawableRight.setBounds(0, 0, drawableRight.minimumWidth,
                        drawableRight.minimumHeight)
                itemView.findViewById<TextView>(R.id.btTv).setCompoundDrawables(null, null, drawableRight, null)
                itemView.findViewById<TextView>(R.id.btTv).text = "收起"
                list.clear()
                // Expanded: all items are shown, and the names line is hidden because every item
                // is now visible.
                list.addAll(data.medicalInfo!!)
                itemView.findViewById<TextView>(R.id.itemTv).visibility = View.GONE
                adp.notifyDataSetChanged()
            } else {
                itemView.findViewById<TextView>(R.id.btTv).text = "查看全部"
                val drawableRight = this.resources.getDrawable(R.mipmap.icon_down)
                //此为必须代码。要不然图片无法正常显示。
                drawableRight.setBounds(0, 0, drawableRight.minimumWidth,
                        drawableRight.minimumHeight)
                itemView.findViewById<TextView>(R.id.btTv).setCompoundDrawables(null, null, drawableRight, null)
                itemView.findViewById<TextView>(R.id.itemTv).visibility = View.VISIBLE
                list.clear()
                // Collapsed: back to the first two items, with the names of the rest shown again.
                list.addAll(data.medicalInfo!!.subList(0, 2))
                adp.notifyDataSetChanged()
            }
        }
        // The screen starts collapsed. msg joins the descriptions of the items from index 2 onward
        // with "、" and ends with "。", so items named A and B at indexes 2 and 3 give "A、B。". The
        // separator is skipped while msg is still blank, so if the first name is empty the next
        // name starts without one.
        if (data.medicalInfo!!.size > 2) {
            list.addAll(data.medicalInfo!!.subList(0, 2))
            adp.notifyDataSetChanged()
            val msg = StringBuffer()
            for (i in 2 until data.medicalInfo!!.size) {
                if (msg.isBlank()) {
                    // A medicalOption that names no FollowExamEnum constant gives an empty name.
                    msg.append(FollowExamEnum.values().firstOrNull { it.name == data.medicalInfo!![i].medicalOption }?.des ?: "")
                } else {
                    msg.append("、${FollowExamEnum.values().firstOrNull { it.name == data.medicalInfo!![i].medicalOption }?.des ?: ""}")
                }
            }
            msg.append("。")
            // The HTML only enlarges the label in front of the list.
            itemView.findViewById<TextView>(R.id.itemTv).text = Html.fromHtml("<big>更多检查:</big>$msg")
            itemView.findViewById<TextView>(R.id.btTv).text = "查看全部"
        } else {
            // All items fit, so they are shown directly, and the hidden footer never toggles.
            list.addAll(data.medicalInfo!!)
            adp.notifyDataSetChanged()
            itemView.findViewById<TextView>(R.id.itemTv).visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        // Back is routed through btLeft so the hardware key also sets RESULT_OK before finishing.
        findViewById<ImageView>(R.id.btLeft).performClick()
    }

    override fun setListener() {
        // An empty listener makes the overlay consume taps, so the views under it cannot be
        // reached while it shows.
        findViewById<RelativeLayout>(R.id.loGudieSummary).setOnClickListener { }
        findViewById<ImageView>(R.id.btLeft).setDelayClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        findViewById<TextView>(R.id.btOk).setOnClickListener {
            findViewById<RelativeLayout>(R.id.loGudieSummary).visibility = View.GONE
        }
        findViewById<TextView>(R.id.btNoMore).setOnClickListener {
            // The call's outcome is ignored apart from printing errors, and the overlay hides at
            // once either way.
            Api.closeFollowGuide()?.subscribe({ }, { it.printStackTrace() })
            findViewById<RelativeLayout>(R.id.loGudieSummary).visibility = View.GONE
        }
        findViewById<TextView>(R.id.btRight).setDelayClickListener {
            val intent = Intent(this, IllSummaryAty::class.java)
            intent.putExtra("pid", patient)
            startActivity(intent)

        }
        findViewById<TextView>(R.id.btDeny).setDelayClickListener {
            // The callback gets the refusal reason and switches this screen to the refused state
            // in place, without finishing. It hides the deny button and turns accept into a return
            // button that finishes with RESULT_OK.
            val dialog = RefuseFollowDialog(this, followUpId)
            dialog.callBack = {
                findViewById<TextView>(R.id.refuseTime).text = TimeUtil.getTimeFormat(System.currentTimeMillis(), "yyyy年MM月dd日")
                findViewById<TextView>(R.id.refuseReason).text = it
                findViewById<TextView>(R.id.tvTitle).text = "已拒绝"
                findViewById<RelativeLayout>(R.id.loRefuse).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btDeny).visibility =View.GONE
                findViewById<TextView>(R.id.btAccept).text = "返回"
                findViewById<TextView>(R.id.btAccept).setDelayClickListener {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            dialog.show()
        }
        findViewById<TextView>(R.id.btAccept).setDelayClickListener {
            // On success the chat screen opens for this plan, and this screen finishes with
            // RESULT_OK.
            Api.followAccept(true, followUpId, null)?.subscribe(object : CustomAction<Boolean>(this, true) {
                override fun httpSuccess(t: Boolean?) {
                    Toast("操作成功")
                    val intent = Intent(this@FollowUpWaitAty, ChatAty::class.java)
                    intent.putExtra("planId", followUpId)
                    startActivity(intent)
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun httpErro(code: Int, message: String, data: Boolean?): Boolean {
                    // The server message becomes the dialog title, and the dialog can be closed
                    // only by its single button. That button pops the stack back to HomeAty and
                    // opens ServeTabAty on the follow-management tab, and this handler returns
                    // false instead of the base result.
                    CommenDialogBuidler(this@FollowUpWaitAty)
                            .setYesText("我知道了")
                            .setDes("")
                            .setTitle(message)
                            .setDissButton(false)
                            .setCancelable(false)
                            .setCallBack(object : CommonDialog.YesCallBack {
                                override fun yes() {
                                    ActivityStack.popUntil(HomeAty::class.java)
                                    val intent = Intent(this@FollowUpWaitAty, ServeTabAty::class.java)
                                    intent.putExtra("type", WorkRoomFunctionEnum.FOLLOW_MANAGEMENT.code)
                                    startActivity(intent)
                                }
                            })
                            .get()?.showit()

                    return false
                }

            })
        }
        findViewById<RelativeLayout>(R.id.loPatient).setDelayClickListener {
        }
    }
}
