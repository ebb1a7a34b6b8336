/*
 * Shows a full-width bottom popup that lists earlier messages for a consultation and lets the user
 * type a new one. The init block inflates contentView, sizes the popup, creates the adapter over
 * datas, starts the list request, and calls setPop last to wire the input. Submitted text goes
 * back through fuctions, and then the popup closes.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.OnlineLeaveWordListAdp
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.ktbean.response.OnlineLeaveMessageBean
import com.quavaren.ajzxdoc.setDelayClickListener
import me.jessyan.autosize.utils.ScreenUtils

class LeaveWordPop(
        private val c: Context,
        private val consultId: String,
        private val fuctions: ((String) -> Unit),
        private val patientName: String,
        private var type: Int) : PopupWindow(c) {


    /**
     * This list is shared with the adapter; each successful load replaces its contents in place.
     */
    private val datas = arrayListOf<OnlineLeaveMessageBean>()
    private lateinit var adp: OnlineLeaveWordListAdp


    /**
     * Needs contentView to be set already, which is why init calls it after the inflate.
     */
    private fun setPop() {

        contentView.findViewById<ImageView>(R.id.btDiss).setDelayClickListener { dismiss() }
        contentView.findViewById<EditText>(R.id.etWord).filters = arrayOf(InputFilter.LengthFilter(200))
        contentView.findViewById<EditText>(R.id.etWord).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text shows the disabled background and blocks clicks; any text restores
                // the active background and enables the button.
                if (s == null || s.isEmpty()) {
                    contentView.findViewById<TextView>(R.id.btLeaveWord).setBackgroundResource(R.drawable.cant_click_bt)
                    contentView.findViewById<TextView>(R.id.btLeaveWord).isClickable = false
                } else {
                    contentView.findViewById<TextView>(R.id.btLeaveWord).setBackgroundResource(R.drawable._009aff_4r)
                    contentView.findViewById<TextView>(R.id.btLeaveWord).isClickable = true

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        contentView.findViewById<TextView>(R.id.btLeaveWord).setDelayClickListener {
            fuctions.invoke(contentView.findViewById<EditText>(R.id.etWord).text.toString())
            dismiss()
        }
        // The button starts disabled; from here on, only the TextWatcher toggles it as text is
        // typed or cleared.
        contentView.findViewById<TextView>(R.id.btLeaveWord).isClickable = false


    }

    init {
        contentView = LayoutInflater.from(c).inflate(R.layout.pop_leave_word, null)

        width = ScreenUtils.getScreenSize(c)[0]
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        isFocusable = true

        isOutsideTouchable = false
        animationStyle = R.style.BottomPopStyle
        // Created before the request so that the success callback always finds it initialized.
        adp = OnlineLeaveWordListAdp(datas,patientName)

        // If leaveWordsList returns null, nothing is subscribed and the list is never bound.
        Api.leaveWordsList(consultId, type)?.subscribe(object : CustomAction<ArrayList<OnlineLeaveMessageBean>>(c, true) {
            override fun httpSuccess(t: ArrayList<OnlineLeaveMessageBean>?) {
                // A null result clears the list instead of keeping stale items.
                datas.clear()
                if (t != null) {
                    datas.addAll(t)
                }
                adp.notifyDataSetChanged()

                // The layout manager and adapter are attached only here, so the RecyclerView stays
                // unbound until a request succeeds.
                contentView.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(c, RecyclerView.VERTICAL, false)
                contentView.findViewById<RecyclerView>(R.id.listView).adapter = adp
            }

        })

        setPop()
    }
}
