/*
 * Lets the user pick one of five reply types for the record named by the "rfid" intent extra, fill
 * in that type's details and submit them through the presenter. Toggles sb1 to sb5 behave as a
 * single choice: checking one stores its number in type, unchecks the other four and shows its
 * detail panel if it has one. judgeStatus keeps the commit button enabled only while some toggle
 * is on. On commit, the when on type builds the presenter.reply arguments, with null for every
 * field that type does not use; replySucess then returns RESULT_OK and closes.
 */
package com.quavaren.ajzxdoc.atys

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.RemoteReplyListAdp
import com.quavaren.ajzxdoc.iview.RemoteReplyView
import com.quavaren.ajzxdoc.ktbean.RemoteReplyBean
import com.quavaren.ajzxdoc.presenter.RemoteReplyPresenter

import kotlinx.android.synthetic.main.aty_remote_reply.*

class RemoteReplyAty : BaseAty<RemoteReplyView, RemoteReplyPresenter>(), RemoteReplyView {


    override fun getLayout(): Int = R.layout.aty_remote_reply

    // The activity is its own view, so the presenter reports back through replySucess here.
    override fun bindView(): RemoteReplyView = this

    override fun logicStart() {

    }

    // Empty when the extra is missing; passed unchanged to every reply call.
    private var rfid = ""
    // Reply type from 1 to 5, chosen by sb1 to sb5; the default of 1 cannot be submitted until a
    // toggle is on, because the commit button starts disabled.
    private var type = 1
    // Follow-up value sent with type 2, set from the rgTime radio group or typed into inputTime.
    var nextDay = ""
    private var nextExam = ""
    private var otherExam = ""
    // Stays null unless the "other" box is checked, so the presenter gets null rather than empty
    // text.
    private var nextOther: String? = null
    private var otherExamFill: String? = null
    private var fillOtherProject = ""
    private var otherReply = ""
    var lo2Height = 0
    var lo5Height = 0
    var lo3Height = 0
    var lo2InputHeight = 0
    var lo3InputHeight = 0
    private lateinit var nextListAdp: RemoteReplyListAdp
    private lateinit var otherListAdp: RemoteReplyListAdp
    // Separate lists, so ticks in the type 2 panel never affect the type 3 panel.
    private val nextExamDatas = ArrayList<RemoteReplyBean>()
    private val otherExamDatas = ArrayList<RemoteReplyBean>()
    // setListener uses the lateinit adapters created in initList, so this must run first or their
    // access throws.
    override fun initView() {
        rfid = intent.getStringExtra("rfid") ?: ""
        tvTitle.text = "回复患者"

        initList()
    }

    // Both lists hold the same six unchecked items; with three grid columns they fill two rows
    // each.
    private fun initList() {
        nextExamDatas.add(RemoteReplyBean("甲状腺彩超", false))
        nextExamDatas.add(RemoteReplyBean("甲功3项", false))
        nextExamDatas.add(RemoteReplyBean("甲功5项", false))
        nextExamDatas.add(RemoteReplyBean("穿刺", false))
        nextExamDatas.add(RemoteReplyBean("CT", false))
        nextExamDatas.add(RemoteReplyBean("核磁共振", false))
        otherExamDatas.add(RemoteReplyBean("甲状腺彩超", false))
        otherExamDatas.add(RemoteReplyBean("甲功3项", false))
        otherExamDatas.add(RemoteReplyBean("甲功5项", false))
        otherExamDatas.add(RemoteReplyBean("穿刺", false))
        otherExamDatas.add(RemoteReplyBean("CT", false))
        otherExamDatas.add(RemoteReplyBean("核磁共振", false))
        nextListAdp = RemoteReplyListAdp(nextExamDatas)
        otherListAdp = RemoteReplyListAdp(otherExamDatas)

        nextExamList.layoutManager = GridLayoutManager(this, 3)
        nextExamList.adapter = nextListAdp

        otherList.layoutManager = GridLayoutManager(this, 3)
        otherList.adapter = otherListAdp
    }

    override fun setListener() {

        btCommit.setOnClickListener {
            when (type) {
                1 -> {
                    // Types 1 and 4 send only rfid and the type number.
                    presenter?.reply(this, rfid, 1, null, null, null, null, null, null)
                    return@setOnClickListener
                }
                2 -> {
                    // Joins the ticked names with commas, e.g. ticking the first and fourth items
                    // gives "甲状腺彩超,穿刺"; ticking none gives an empty string.
                    var exam = StringBuffer()
                    for (it in nextExamDatas) {
                        if (it.isChecked){
                            if (exam.isEmpty()){
                                exam.append(it.name)
                            }else{
                                exam.append(",${it.name}")
                            }
                        }
                    }
                    // The free text is read only while cbOther is checked; otherwise null is sent.
                    nextOther = if (cbOther.isChecked) inputProject.text.toString() else null
                    nextExam = exam.toString()
                    // Type 2 fills the fourth to sixth reply arguments, type 3 the seventh and
                    // eighth, and type 5 only the last.
                    presenter?.reply(this, rfid, 2, nextDay, nextExam, nextOther, null, null, null)
                    return@setOnClickListener
                }
                3 -> {
                    var exam = StringBuffer()
                    for (it in otherExamDatas) {
                        if (it.isChecked){
                            if (exam.isEmpty()){
                                exam.append(it.name)
                            }else{
                                exam.append(",${it.name}")
                            }
                        }
                    }
                    otherExam = exam.toString()
                    otherExamFill = if (cbOther2.isChecked) otherInputProject.text.toString() else null
                    presenter?.reply(this, rfid, 3, null, null, null, otherExam, otherExamFill, null)
                    return@setOnClickListener
                }
                4 -> {
                    presenter?.reply(this, rfid, 4, null, null, null, null, null, null)
                    return@setOnClickListener
                }
                5 -> {
                    // The memo is sent as typed, even when empty.
                    var memo = etMemo.text.toString()
                    presenter?.reply(this, rfid, 5, null, null, null, null, null, memo)
                    return@setOnClickListener
                }
            }
        }
        // Starts disabled; only judgeStatus enables it again.
        btCommit.isClickable = false
        // A tap flips that item's tick and redraws the whole list; the order of ticks does not
        // matter, as the commit loop walks the list in order.
        nextListAdp.setOnItemClickListener { adapter, view, position ->
            nextExamDatas[position].isChecked = !nextExamDatas[position].isChecked
            nextListAdp.notifyDataSetChanged()
        }
        otherListAdp.setOnItemClickListener { adapter, view, position ->
            otherExamDatas[position].isChecked = !otherExamDatas[position].isChecked
            otherListAdp.notifyDataSetChanged()
        }

        // Shows the free-text field only while "other" is checked; unchecking hides it but keeps
        // its text, which is not sent.
        cbOther.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                inputProject.visibility = View.VISIBLE
            } else {
                inputProject.visibility = View.GONE
            }
        }
        cbOther2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                otherInputProject.visibility = View.VISIBLE
            } else {
                otherInputProject.visibility = View.GONE
            }
        }

        // inputTime is visible only while the custom option is selected.
        rgTime.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.otherTime) {
                inputTime.visibility = View.VISIBLE
            } else {
                inputTime.visibility = View.GONE
            }

            // Each preset option stores a fixed string; the custom option takes whatever is typed.
            when (checkedId) {
                R.id.sixM -> nextDay = "6"
                R.id.threeM -> nextDay = "3"
                R.id.oneYear -> {
                    nextDay = "24"
                }
                R.id.twM -> {
                    nextDay = "12"
                }
                R.id.otherTime -> {
                    // Cleared so that an earlier preset value is not sent when the custom option
                    // is picked but nothing is typed yet.
                    nextDay = ""
                    inputTime.clearTextChangedListeners()
                    inputTime.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Every edit overwrites nextDay; a null Editable gives an empty
                            // string.
                            nextDay = s?.toString() ?: ""
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }

                    })
                }
            }
        }


        cbOther.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                inputProject.visibility = View.VISIBLE
            } else {
                inputProject.visibility = View.GONE
            }
        }

        // Unchecking the active toggle leaves type at its last value, but judgeStatus then
        // disables commit, so that value cannot be sent.
        sb1.setOnCheckedChangeListener { view, isChecked ->
            judgeStatus()
            if (isChecked) {
                type = 1
                // Unchecking the others keeps only one reply type active at a time.
                sb2.isChecked = false
                sb3.isChecked = false
                sb4.isChecked = false
                sb5.isChecked = false
            }
        }
        sb2.setOnCheckedChangeListener { view, isChecked ->
            judgeStatus()

            if (isChecked) {
                type = 2
                sb1.isChecked = false
                sb3.isChecked = false
                sb4.isChecked = false
                sb5.isChecked = false
                // Shows the type 2 panel (follow-up time and exams); unchecking hides it again.
                lo2.visibility = View.VISIBLE
            } else {
                lo2.visibility = View.GONE
            }
        }
        sb3.setOnCheckedChangeListener { view, isChecked ->
            judgeStatus()

            if (isChecked) {
                type = 3
                sb2.isChecked = false
                sb1.isChecked = false
                sb4.isChecked = false
                sb5.isChecked = false
                // Shows the type 3 exam panel only while this type is selected.
                lo3.visibility = View.VISIBLE

            } else {
                lo3.visibility = View.GONE

            }
        }
        sb4.setOnCheckedChangeListener { view, isChecked ->
            judgeStatus()

            if (isChecked) {
                type = 4
                sb2.isChecked = false
                sb3.isChecked = false
                sb1.isChecked = false
                sb5.isChecked = false
            }
        }
        sb5.setOnCheckedChangeListener { view, isChecked ->
            judgeStatus()

            if (isChecked) {
                type = 5
                sb2.isChecked = false
                sb3.isChecked = false
                sb4.isChecked = false
                sb1.isChecked = false

                // Shows the memo panel read by the type 5 branch of commit.
                lo5.visibility = View.VISIBLE
            } else {
                lo5.visibility = View.GONE

            }
        }
    }

    // Called by the presenter after a successful reply; RESULT_OK tells the calling screen that a
    // reply was sent.
    override fun replySucess() {
        Toast("回复患者成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Button style and clickability follow whether any of the five toggles is on.
    private fun judgeStatus() {
        if (sb1.isChecked || sb2.isChecked || sb3.isChecked || sb4.isChecked || sb5.isChecked) {
            btCommit.setBackgroundResource(R.drawable._009aff_22r)
            btCommit.isClickable = true
        } else {
            btCommit.setBackgroundResource(R.drawable.afdfff_22r)
            btCommit.isClickable = false
        }
    }
}
