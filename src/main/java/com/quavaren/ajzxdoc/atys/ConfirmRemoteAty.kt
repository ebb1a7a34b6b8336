/*
 * Shows an editable follow-up plan list and submits the user's choices as a CommitConfirmBean
 * through the presenter. initView reads the intent extras and binds the adapter to the shared
 * datas list. logicStart fills that list from a bundled JSON resource, which one depends on
 * isNeedMode, and setNewPlans then adds synthetic header and footer rows and requests the previous
 * plan. setPre ticks rows from an earlier ExamPlanOptionInfo, commit reads the rows back by their
 * field or view code into a request, and saveSucess finishes the screen. Quick configs arrive
 * through setQuickConfig, and the health-advice row can be replaced from an EventBus
 * AddContentEvent.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.logs
import com.quavaren.ajzxdoc.toBean
import com.quavaren.ajzxdoc.toJsonStr
import com.quavaren.ajzxdoc.adapter.ComfirmRemoteAdp
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.iview.ConfirmRemoteView
import com.quavaren.ajzxdoc.ktbean.AddContentEvent
import com.quavaren.ajzxdoc.ktbean.FollowPlansBean
import com.quavaren.ajzxdoc.ktbean.FollowQuickConfigBean
import com.quavaren.ajzxdoc.ktbean.PlanMsgBean
import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.ktbean.request.CommitConfirmBean
import com.quavaren.ajzxdoc.presenter.ConfirmRemotePresenter
import com.quavaren.ajzxdoc.utils.SystemUtil
import kotlinx.android.synthetic.main.aty_confirm_remote.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfirmRemoteAty : BaseAty<ConfirmRemoteView, ConfirmRemotePresenter>(), ConfirmRemoteView {

    private var aid :String ?= null
    private var planId: String? = null
    /**
     * When true, the screen asks the patient to complete data: it gets the -2 header row, no plan
     * date, health advice, medicines or therapy, and the planType is "improve_data".
     */
    private var isNeedMode = false
    private lateinit var listAdp: ComfirmRemoteAdp
    /**
     * Assigned in commit and read again in saveSucess and the need-mode dialog callback, so
     * saveSucess expects commit to have run first.
     */
    private lateinit var commitBean: CommitConfirmBean
    /**
     * Set from the intent in initView; picks the confirmation dialog in btCommit and is passed to
     * save as the edit flag when it equals 2.
     */
    var type = 0

    /**
     * The single list the adapter renders and every method edits in place; rows are found by field
     * name or by the view code given to the synthetic rows.
     */
    private val datas = ArrayList<FollowPlansBean.Data>()


    /**
     * Fields here live in the companion object, so one value is shared by every instance of this
     * screen.
     */
    companion object {
        var dtTime = ""

        var lastTime = ""
    }

    override fun getLayout(): Int = R.layout.aty_confirm_remote

    override fun bindView(): ConfirmRemoteView = this

    override fun initView() {
        // Registered here and unregistered in onDestroy so setContent only receives events while
        // the activity exists.
        EventBus.getDefault().register(this)
        tvTitle.text = "随访计划"
        btRight.text = "取消"
        // Pan mode keeps the window size when the keyboard opens and scrolls the focused input
        // into view instead.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        aid = intent.getStringExtra("aid")
        type = intent.getIntExtra("type", 0) // 0 正常打开 1 代表医生确认流程 2代表修改已生成的下一个随访计划
        isNeedMode = intent.getBooleanExtra("isNeedMode", false)
        if (isNeedMode) {
            tvTitle.text = "邀请完善信息"
        } else {
            tvTitle.text = "随访计划"
        }

        planId = intent.getStringExtra("planId")


        // The adapter holds the same datas list, so later edits to datas only need a
        // notifyDataSetChanged.
        listAdp = ComfirmRemoteAdp(datas)
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        listView.adapter = listAdp

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs after initView, since it reads isNeedMode and needs listAdp already built by then.
     */
    override fun logicStart() {
        if (isNeedMode) {
            var json = SystemUtil.jsonFileToStr(this, R.raw.json_fill_list)
            var listBean = json.toBean(FollowPlansBean::class.java)
            if (listBean != null) {
                setNewPlans(listBean)
            }

        } else {
            var json = SystemUtil.jsonFileToStr(this, R.raw.json_confirm_list)
            var listBean = json.toBean(FollowPlansBean::class.java)
            if (listBean != null) {
                setNewPlans(listBean)
            }
        }
        // Quick configs load separately from the plan rows; setQuickConfig only attaches them to
        // rows already present.
        presenter?.getQuickConfig(this)
    }

    /**
     * super is not called, so back only closes the screen through the dialog's yes, and unlike the
     * buttons it sets no result code.
     */
    override fun onBackPressed() {
        val dialog = CommenDialogBuidler(this)
            .setTitle("确认取消")
            .setDes("取消后不会保存你本页的编辑内容，确认取消吗?")
            .setIsRect(true)
            .setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() {
                    finish()
                }
            }).get()
        dialog?.showit()
    }

    override fun setListener() {
        btRight.setOnClickListener {
            val dialog = CommenDialogBuidler(this)
                .setTitle("确认取消")
                .setDes("取消后不会保存你本页的编辑内容，确认取消吗?")
                .setIsRect(true)
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }).get()
            dialog?.showit()
        }

        btCancel.setOnClickListener {
            val dialog = CommenDialogBuidler(this)
                .setTitle("确认取消")
                .setIsRect(true)
                .setDes("取消后不会保存你本页的编辑内容，确认取消吗?")
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }).get()
            dialog?.showit()
        }
        btLeft.setOnClickListener {
            val dialog = CommenDialogBuidler(this)
                .setTitle("取消后不会保存你本页的编辑内容，是否确认取消吗?")
                .setIsRect(true)
                .setDes("")
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }).get()
            dialog?.showit()
        }
        // Type 0 commits at once; type 1 and every other value first show a confirmation dialog
        // whose yes calls commit.
        btCommit.setOnClickListener {
            if (type == 0) {
                commit()
            } else if (type == 1) {
                val dialog = CommenDialogBuidler(this)
                    .setTitle("确认随访计划")
                    .setIsRect(true)
                    .setDes("确认后，本次随访视为完成，您仍可以继续修改随访计划。")
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            commit()
                        }
                    }).get()
                dialog?.showit()
            } else {
                val dialog = CommenDialogBuidler(this)
                    .setTitle("修改随访计划")
                    .setIsRect(true)
                    .setDes("您正在调整该患者的随访计划，请确认")
                    .setCallBack(object : CommonDialog.YesCallBack {
                        override fun yes() {
                            commit()
                        }
                    }).get()
                dialog?.showit()
            }
        }
    }

    /**
     * Each filter(...)[0] below requires a row with that field or view code in datas, and each
     * code lookup requires a matching item, or indexing throws.
     */
    override fun setPre(preData: CommitConfirmBean.ExamPlanOptionInfo?) {

        if (preData != null) {

            // The view -1 row is the synthetic plan-date header added by setNewPlans in normal
            // mode.
            datas.filter { it.view == -1 }[0].planDay = preData.nextPlanDate

            var ltbd = datas.filter { it.field == "LABORATORY_PROJECT" }[0]
            // Each code in thyroidOptions marks the first laboratory item with that code as
            // checked (isCheck 1).
            preData.thyroidOptions?.forEach {
                ltbd.itemList?.filter { item -> item.code == it }
                ?.get(0)?.isCheck = 1
            }

            var hxbd = datas.filter { it.field == "BIOCHEMICAL_PROJECT" }[0]
            preData.chemistryOptions?.forEach { it ->
                hxbd.itemList?.filter { item -> item.code == it }
                    ?.get(0)
                    ?.isCheck = 1
            }

            var etbd = datas.filter { it.field == "IMAGING_PROJECT" }[0]

            // Either spelling of the neck ultrasound code counts; only the first match is checked.
            if (preData.colorDopplerFlag == true) {
                etbd.itemList?.filter { item ->
                    item.code == "颈部彩超" || item.code == "颈部彩超检查"
                }?.get(0)?.isCheck = 1
            }
            if (preData.boneDensityFlag == true) {
                etbd.itemList?.filter { item ->
                    item.code == "骨密度检查"
                }?.get(0)?.isCheck = 1
            }


            if (preData.geneFlag == true) {
                datas.filter { it.field == "GENE" }[0].isCheck = true
            }
            if (preData.tnmFlag == true) {
                datas.filter { it.field == "TNM" }[0].isCheck = true
            }
            if (preData.i131Flag == true) {
                datas.filter { it.field == "I131" }[0].isCheck = true
            }
            val tLl = datas.filter { it.field == "TREATMENT_ADVICE" }[0]
            // The named medicine maps to the treatment row's own checkbox and takeWay; all other
            // medicines go into its childList.
            val l = preData.takeMedicineAdvice?.filter { it.medicineName == "左甲状腺素钠" }
            if (!l.isNullOrEmpty()) {
                tLl.isCheck = true
                tLl.takeWay = l[0].dosageDesc
            }
            val l1 = preData.takeMedicineAdvice?.filter { it.medicineName != "左甲状腺素钠" }
            if (preData.takeMedicineAdvice != null) {
                // 其他药物放进一个新列表
                if (!l1.isNullOrEmpty()) {
                    // childList is replaced only when there are other medicines, so an advice list
                    // with only the named medicine keeps the row's existing childList.
                    tLl.childList = ArrayList()
                }
                l1?.forEach {
                    tLl.childList?.add(
                        TempBean(
                            it.medicineName,
                            it.dosageDesc
                        )
                    )
                }
            }

            var otherTreat = datas.filter { it.field == "OTHERE_TREATMENT" }[0]
            // Makes sure childList is replaced once, on the first unmatched therapy, so later
            // unmatched ones append. Example: therapyMode [A, X, Y] with only A among the items
            // checks A and leaves childList as [X, Y].
            var childReset = false
            preData.therapyMode?.forEach {
                var item = it
                var l2 = otherTreat.itemList?.filter { it.name == item }
                if (l2.isNullOrEmpty()) {
                    // 不在选项里的治疗方式放进一个新列表
                    if (!childReset) {
                        otherTreat.childList = ArrayList()
                        childReset = true
                    }
                    otherTreat.childList?.add(TempBean(null, item))
                } else {
                    l2[0].isCheck = 1
                }
            }

            // The view 3 row is the health-advice footer added by setNewPlans.
            datas.filter { it.view == 3 }[0].healContent = preData.healthAdvice
            listAdp.notifyDataSetChanged()
        }
    }

    /**
     * Reads the rows back into planInfo, which is the reverse of setPre, then either blocks with a
     * notice, asks for confirmation in need mode, or saves at once.
     */
    fun commit() {
        var planDay: String? = null
        // A plan date is required only in normal mode; in need mode planDay stays null and
        // nextPlanDate is sent as null.
        if (!isNeedMode) {
            planDay = datas.filter { it.view == -1 }[0].planDay
            if (planDay.isNullOrEmpty()) {
                Toast("请确认下次随访时间"); return
            }
        }
        commitBean = CommitConfirmBean()
        commitBean.planType = if (isNeedMode) "improve_data" else "next_plan"
        commitBean.followupId = planId
        var planInfo = CommitConfirmBean.ExamPlanOptionInfo()
        planInfo.nextPlanDate = planDay
        if(!isNeedMode){
            planInfo.healthAdvice = datas.filter { it.view == 3 }[0].healContent
        }

        var ltbd = ArrayList<String>()
        datas.filter { it.field == "LABORATORY_PROJECT" }[0].itemList?.forEach {
            if (it.isCheck == 1) {
                // A checked item with no code is sent as an empty string, not skipped.
                ltbd.add(it.code ?: "")
            }
        }
        planInfo.thyroidOptions = ltbd

        var hxbd = ArrayList<String>()
        datas.filter { it.field == "BIOCHEMICAL_PROJECT" }[0]
            .itemList?.forEach { if (it.isCheck == 1) hxbd.add(it.code ?: "") }
        planInfo.chemistryOptions = hxbd

        planInfo.geneFlag = datas.filter { it.field == "GENE" }[0].isCheck == true
        planInfo.tnmFlag = datas.filter { it.field == "TNM" }[0].isCheck == true
        planInfo.i131Flag = datas.filter { it.field == "I131" }[0].isCheck == true

        var etbd = datas.filter { it.field == "IMAGING_PROJECT" }[0]
        // The !! and [0] require the imaging row to have an itemList containing one of these
        // codes.
        planInfo.colorDopplerFlag = etbd.itemList?.filter { item ->
            item.code == "颈部彩超" || item.code == "颈部彩超检查"
        }!![0].isCheck == 1
        planInfo.boneDensityFlag = etbd.itemList?.filter { item ->
            item.code == "骨密度检查"
        }!![0].isCheck == 1

        if (!isNeedMode) {
            var tLl = datas.filter { it.field == "TREATMENT_ADVICE" }[0]
            var tmList = ArrayList<CommitConfirmBean.ExamPlanOptionInfo.TakeMedicineAdvice>()
            if (tLl.isCheck == true) {
                tmList.add(
                    CommitConfirmBean.ExamPlanOptionInfo.TakeMedicineAdvice(
                        tLl.takeWay,
                        "左甲状腺素钠"
                    )
                )
            }
            // A child row is sent when it has either a name or a dosage, so half-filled entries
            // are still included.
            tLl.childList?.forEach {
                if ((!it.content.isNullOrEmpty() || !it.name.isNullOrEmpty())) {
                    tmList.add(
                        CommitConfirmBean.ExamPlanOptionInfo.TakeMedicineAdvice(
                            it.content,
                            it.name
                        )
                    )
                }
            }
            planInfo.takeMedicineAdvice = tmList
        }

        if (!isNeedMode) {
            var ll = ArrayList<String>()
            var otherTreat = datas.filter { it.field == "OTHERE_TREATMENT" }[0]
            otherTreat.itemList?.forEach {
                if (it.isCheck == 1) ll.add(it.name ?: "")
            }
            otherTreat.childList?.forEach {
                if (!it.content.isNullOrEmpty()) {
                    ll.add(it.content ?: "")
                }
            }
            planInfo.therapyMode = ll
        }

        // Only normal mode has a view -3 row; if several matched, the last one's values would win,
        // and in need mode the recurrence fields keep their defaults.
        datas.filter { it.view == -3 }.forEach {
            planInfo.recurrenceLevel = it.recurrenceLevel
            planInfo.recurrenceDesc = it.recurrenceDesc
        }

        // 判断 如果啥都没写有传advice 不发接口 而且还要弹窗
        ("查看拼接" + planInfo.toJsonStr()).logs("随访")
        commitBean.examPlanOptionInfo = planInfo

        // isEmptySelected can be true only in need mode, so an empty normal-mode plan still goes
        // straight to save.
        if (isEmptySelected(planInfo)) {
            CommenDialogBuidler(this)
                .setYesText("我知道了")
                .setDes("需要勾选内容才能提交确认")
                .setTitle("提示")
                .setDissButton(false)
                .setCancelable(false)
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                    }
                }).get()?.showit()
        }else if (isNeedMode) {
            CommenDialogBuidler(this)
                .setYesText("确认")
                .setDes("")
                .setNoText("取消")
                .setIsRect(true)
                .setTitle("是否确认需要用户完善列表中勾选的内容？")
                .setCancelable(false)
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        // this@ConfirmRemoteAty is needed because a plain this here would be the
                        // callback object.
                        presenter?.save(this@ConfirmRemoteAty, commitBean, type == 2)
                    }
                }).get()?.showit()
        } else {
            presenter?.save(this, commitBean, type == 2)
        }
    }

    /**
     * 用户的信息列表哪些都没勾选 实验室检查都传空数组
     */
    private fun isEmptySelected(planInfo: CommitConfirmBean.ExamPlanOptionInfo): Boolean {
        // Every list and flag must be empty or not true, and isNeedMode must hold. Example: need
        // mode with only the bone density item ticked gives boneDensityFlag true, so this returns
        // false and the confirm dialog shows.
        return planInfo.chemistryOptions.isNullOrEmpty()
                && planInfo.takeMedicineAdvice.isNullOrEmpty()
                && planInfo.therapyMode.isNullOrEmpty()
                && planInfo.thyroidOptions.isNullOrEmpty()
                && planInfo.boneDensityFlag != true
                && planInfo.colorDopplerFlag != true
                && planInfo.geneFlag != true
                && planInfo.i131Flag != true
                && planInfo.tnmFlag != true
                && isNeedMode
    }

    /**
     * An edit (type 2) only shows a toast and closes; other saves post a PlanMsgBean built from
     * commitBean, then close at once in need mode or after the notice dialog in normal mode.
     */
    override fun saveSucess(str: String) {
        if (type == 2) {
            Toast("修改成功")
            finish()
            return
        }
        val bean = PlanMsgBean(commitBean, isNeedMode, "")
        EventBus.getDefault().post(bean)
        if (isNeedMode) {
            finish()
            return
        }
        CommenDialogBuidler(this)
            .setYesText("我知道了")
            .setDes("患者将会收到您的随访安排，感谢您的服务")
            .setTitle("计划已生成")
            .setDissButton(false)
            .setCancelable(false)
            .setCallBack(object : CommonDialog.YesCallBack {
                override fun yes() {
                    finish()
                }
            }).get()?.showit()
    }

    /**
     * Final layout in normal mode is [-1 date, -3 recurrence, JSON rows..., 3 advice]: -1 goes in
     * at 0, 3 is appended, then -3 goes in at 1 behind the date row. Need mode is [-2, JSON
     * rows...].
     */
    override fun setNewPlans(data: FollowPlansBean) {
        data.data?.let { datas.addAll(it) }
        if(isNeedMode){
            datas.add(
                0, FollowPlansBean.Data(
                    null, null, -2, null, null, null,
                    ArrayList(), null
                )
            )
        }else{
            datas.add(
                0, FollowPlansBean.Data(
                    null, null, -1, null, null, null,
                    ArrayList(), null
                )
            )
            datas.add(
                FollowPlansBean.Data(
                    null, null, 3, null, null, null,
                    ArrayList(), null
                )
            )

            datas.add(
                1, FollowPlansBean.Data(
                    null, null, -3, null, null, null,
                    ArrayList(), null
                )
            )
        }

        listAdp.notifyDataSetChanged()

        // The previous plan is requested only after the rows exist, since setPre looks them up; a
        // missing planId is sent as an empty string.
        presenter?.getPrePlan(planId ?: "")
    }

    override fun setQuickConfig(configs: ArrayList<FollowQuickConfigBean>?) {
        // forEach rather than [0], so a list without a laboratory row is left unchanged instead of
        // throwing.
        datas.filter { it.field == "LABORATORY_PROJECT" }.forEach {
            it.quickConfigs = configs
        }
        listAdp.notifyDataSetChanged()
    }

    /**
     * POSTING runs on the poster's thread, and RecyclerView must be notified on the main thread,
     * so this event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun setContent(event: AddContentEvent) {
        // Requires the view 3 advice row, which exists only in normal mode.
        var healTip = datas.filter { it.view == 3 }[0]
        healTip.healContent = event.str
        listAdp.notifyDataSetChanged()
    }
}
