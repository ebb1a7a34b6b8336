/*
 * Shows one ManagerAskListBean.Data entry for review and hands the user's choice to a DoCallBack.
 * Callers set bean and callBack, then call showIt, which opens the dialog and fills the profile,
 * count, follow-up, attachment and risk rows. Only the close, confirm and refuse buttons dismiss
 * it, and confirm and refuse call the callback first.
 */
package com.quavaren.ajzxdoc.customview.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.PhotoViewMultiAty
import com.quavaren.ajzxdoc.customview.CircleImageView
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean
import com.quavaren.ajzxdoc.loadPic
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.TimeUtil
import java.io.Serializable

class RemoteAskDialog : Dialog {

    private val c: Context
    var bean : ManagerAskListBean.Data?=null

    var callBack: DoCallBack?=null

    constructor(c: Context) : super(c, R.style.MyDialog){
        this.c=c
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_remote_ask)
        // Back presses and outside taps cannot dismiss it.
        setCancelable(false)
        findViewById<ImageView>(R.id.btClose).setDelayClickListener { dismiss() }
    }

    fun showIt() {
        // The dialog is shown before the views are filled because the layout is set in onCreate,
        // which runs on the first show; the lookups below need that layout.
        show()
        // With no bean, the dialog appears with only the layout's default content.
        bean?.let {
            findViewById<CircleImageView>(R.id.itemAva).loadPic(it.HEADIMGURL ?: "")
            findViewById<TextView>(R.id.itemName).text=it.REAL_NAME
            // A null SURGERY_TIME gives "次" alone, and a null FOLLOWUP_TIME gives "0次".
            findViewById<TextView>(R.id.sgTime).text="${it.SURGERY_TIME ?: ""}次"
            findViewById<TextView>(R.id.lastTime).text= TimeUtil.cutToX(it.DETERMINE_DAY)
            findViewById<TextView>(R.id.followTime).text="${it.FOLLOWUP_TIME ?: 0}次"
            findViewById<TextView>(R.id.lastFollowTime).text=it.LAST_FOLLOWUP_DAY.toString()
            // A null or empty LAST_FOLLOWUP_DAY hides the row and its divider, so the "null" text
            // set above never shows.
            if ((it.LAST_FOLLOWUP_DAY ?: "").isEmpty()
            ){
                findViewById<LinearLayout>(R.id.loLastFollowTime).visibility= View.GONE
                findViewById<View>(R.id.dv).visibility= View.GONE
            }else{
                findViewById<LinearLayout>(R.id.loLastFollowTime).visibility= View.VISIBLE
                findViewById<View>(R.id.dv).visibility= View.VISIBLE
            }
            // These listeners are replaced on every showIt; a null callBack only dismisses.
            findViewById<TextView>(R.id.btConfirm).setOnClickListener {
                callBack?.confirm()
                dismiss()
            }
            findViewById<TextView>(R.id.btRefuse).setOnClickListener {
                callBack?.refuse()
                dismiss()
            }

            if ((it.ATT_PATH ?: listOf()).isEmpty()){
                findViewById<TextView>(R.id.tvFile).text="未上传"
                // This no-op listener replaces one left over from an earlier bean that had
                // attachments.
                findViewById<LinearLayout>(R.id.loFile).setDelayClickListener {  }
            }else{
                findViewById<TextView>(R.id.tvFile).text="已上传"
                findViewById<LinearLayout>(R.id.loFile).setDelayClickListener { v ->
                    context.startActivity(Intent(context,PhotoViewMultiAty::class.java)
                        .apply { putExtra("imgs", it.ATT_PATH as Serializable) })
                }
            }
            if (it.REMIND_TYPE == null || it.REMIND_TYPE==0){
                findViewById<LinearLayout>(R.id.loDanger).visibility= View.GONE
                findViewById<View>(R.id.dvDanger).visibility= View.GONE
            }else{
                findViewById<LinearLayout>(R.id.loDanger).visibility= View.VISIBLE
                findViewById<View>(R.id.dvDanger).visibility= View.VISIBLE
                // A nonzero REMIND_TYPE picks a label, so 3 gives "高危"; values outside 1 to 3 show
                // "一般".
                findViewById<TextView>(R.id.tvDanger).text=when(it.REMIND_TYPE){
                    1->"低危"
                    2->"中危"
                    3->"高危"
                    else->"一般"
                }
            }
        }
    }

    /**
     * Receives the user's decision; each method is called before the dialog dismisses.
     */
    interface DoCallBack{
        fun confirm()
        fun refuse()
    }

}
