/*
 * Collects a name, a number and a hospital choice, then sends them through FillInfoPresenter. The
 * hospital list is fetched the first time the picker is tapped, cached in hospitals, and shown in
 * a ChooseHosPop that writes the chosen id into hid. A commit response of 200 saves the logged-in
 * flag, pops the activity stack back to HomeAty and opens WaitAty.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.quavaren.ajzx.ActivityStack
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.ChooseHosPop
import com.quavaren.ajzxdoc.iview.FillInfoView
import com.quavaren.ajzxdoc.ktbean.HosListBean
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean
import com.quavaren.ajzxdoc.presenter.FillInfoPresenter
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.EditTextButtonUtil
import com.quavaren.ajzxdoc.utils.SPUtil
import com.quavaren.ajzxdoc.utils.SystemUtil

class FillInfoAty : BaseAty<FillInfoView, FillInfoPresenter>(), FillInfoView {
    /**
     * Assigned only in the picker callback, where a null item or id becomes an empty string;
     * commit reads it directly.
     */
    private lateinit var hid: String

    override fun bindView(): FillInfoView {
        return this
    }

    override fun logicStart() {
    }


    override fun getLayout(): Int {
        return R.layout.aty_fillinfo
    }


    /**
     * Cache for the picker; while it is empty, a tap fetches the list instead of opening the
     * picker.
     */
    val hospitals = ArrayList<HospitalListBean.Data>()

    override fun setHosListdatas(hoslist: java.util.ArrayList<HosListBean.Data>) {
        // Passes the call on to FillInfoView's default implementation.
        super<FillInfoView>.setHosListdatas(hoslist)
    }
    override fun initView() {
        EditTextButtonUtil
            .check(
                arrayOf(findViewById(R.id.etName), findViewById(R.id.etNum), findViewById<TextView>(R.id.btHos)),
                findViewById(R.id.btCommit),
                R.drawable._009aff_22r,
                R.drawable.afdfff_22r
            )


    }

    override fun setListener() {
        setDelayClickListener(findViewById(R.id.btHos)) {
            if (hospitals.isEmpty())
                presenter?.getHoslist(this)
            else
                showChoosePop()
        }
        findViewById<TextView>(R.id.btCommit).setOnClickListener {
            presenter?.commit(this,
                hid,
                findViewById<EditText>(R.id.etNum).text.toString(),
                findViewById<EditText>(R.id.etName).text.toString()
            )
        }

        // Must run after setOnClickListener, because that call makes the view clickable again.
        findViewById<TextView>(R.id.btCommit).isClickable = false
    }

    private fun showChoosePop() {

        // Dims the window to half alpha while the picker is open; the dismiss listener restores
        // full alpha.
        SystemUtil.changeWindowAlpha(this, 0.5f)
        ChooseHosPop(this,
            hospitals,
            { t ->
                findViewById<TextView>(R.id.btHos).text = t?.hospitalName
                // Both the button label and hid come from the same picked item.
                hid = t?.hospitalId ?: ""
            },
            false
        ).run {
            showAtLocation(findViewById<LinearLayout>(R.id.loFather), Gravity.BOTTOM, 0, 0)
            setOnDismissListener {
                SystemUtil.changeWindowAlpha(this@FillInfoAty, 1f)
            }
        }


    }

    override fun commitResp(code: Int) {
        // Any code other than 200 is ignored here, so the user stays on this screen.
        if (code == 200) {
            SPUtil.saveIsLogin(true)
            ActivityStack.popUntil(HomeAty::class.java)
            startActivity(Intent(this, WaitAty::class.java))
        }
    }

    override fun setNewHos(newHos: java.util.ArrayList<HospitalListBean.Data>?) {
        // Replaces the cache rather than appending; a null list clears it, and the picker still
        // opens, with nothing in it.
        hospitals.clear()
        newHos?.let {
            hospitals.addAll(it)
        }
        showChoosePop()
    }
}
