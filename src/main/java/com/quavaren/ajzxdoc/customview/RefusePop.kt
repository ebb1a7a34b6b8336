/*
 * Shows a bottom popup where the user types a reason, then sends it to one of four API calls
 * chosen by type, isRep and isCancel. The submit button starts unclickable, and a text watcher
 * turns it on whenever the box holds text. A second button opens RefuseDefaultPop, whose chosen
 * string fills the text box. On a successful call, the current text goes to callBack and the popup
 * closes. Closing always clears the box.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.constant.ChatConstant
import com.quavaren.ajzxdoc.dialog.RefuseDefaultPop
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import me.jessyan.autosize.utils.ScreenUtils

class RefusePop(val c: Context, val consultId: String, val loRoot: View, var type: Int, private var isShowMore: Boolean? = true) :
        PopupWindow(c) {
    var showMode = true
    private fun setPop() {
        // Closes without sending anything; the overridden dismiss still clears the typed text.
        getContentView().findViewById<ImageView>(R.id.btDiss).setDelayClickListener {
            dismiss()
        }
        getContentView().findViewById<EditText>(R.id.etWord).addTextChangedListener(object :
                TextWatcher {
            // Swaps both background and clickability together, so an empty box, including one
            // emptied by dismiss, always leaves the submit button inert.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    getContentView().findViewById<TextView>(R.id.btLeaveWord).setBackgroundResource(R.drawable.cant_click_bt)
                    getContentView().findViewById<TextView>(R.id.btLeaveWord).isClickable = false
                } else {
                    getContentView().findViewById<TextView>(R.id.btLeaveWord).setBackgroundResource(R.drawable._3da4ff_009aff_22r)
                    getContentView().findViewById<TextView>(R.id.btLeaveWord).isClickable = true
                }
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        getContentView().findViewById<TextView>(R.id.btChooseDefault).setDelayClickListener {

            // Hides the keyboard first so the second bottom popup is not covered by it.
            KeyboardUtil.closeKeyboard(getContentView().findViewById<EditText>(R.id.etWord))
            RefuseDefaultPop(c) {
                // Replaces any typed text with the picked string and puts the cursor at its end;
                // this also fires the watcher, enabling submit.
                getContentView().findViewById<EditText>(R.id.etWord).setText(it)
                getContentView().findViewById<EditText>(R.id.etWord).setSelection(it.length)
            }.showAtLocation(loRoot, Gravity.BOTTOM, 0, 0)
        }
        getContentView().findViewById<TextView>(R.id.btLeaveWord).setDelayClickListener {
            // The flags are read at click time, so setting isRep or isCancel after construction
            // still works. For example, type diagnosis with isRep false and isCancel true calls
            // cancelAppoint. Any type other than online or diagnosis sends nothing.
            if (type == ChatConstant.online) {
                Api.onlineRefuse(consultId, getContentView().findViewById<EditText>(R.id.etWord).text.toString())
                    ?.subscribe(object : CustomAction<Any>(c, true) {
                        override fun httpSuccess(t: Any?) {
                            // The text is read again when the reply arrives, not captured when the
                            // button was pressed.
                            callBack?.refruse(getContentView().findViewById<EditText>(R.id.etWord).text.toString())
                            dismiss()
                        }
                    })
            } else if ((type) == ChatConstant.diagnosis) {
                if (isRep) {
                    Api.refuseRep(consultId, getContentView().findViewById<EditText>(R.id.etWord).text.toString())
                        ?.subscribe(object : CustomAction<Any>(c, true) {
                            override fun httpSuccess(t: Any?) {
                                callBack?.refruse(getContentView().findViewById<EditText>(R.id.etWord).text.toString())
                                dismiss()
                            }
                        })
                } else {
                    if (isCancel) {
                        Api.cancelAppoint(
                            consultId,
                            getContentView().findViewById<EditText>(R.id.etWord).text.toString()
                        )
                            ?.subscribe(object : CustomAction<Any>(c, true) {
                                override fun httpSuccess(t: Any?) {
                                    // Only this branch reports through cancelAppointment; every
                                    // other branch uses refruse.
                                    callBack?.cancelAppointment(getContentView().findViewById<EditText>(R.id.etWord).text.toString())
                                    dismiss()
                                }
                            })
                    } else {
                        Api.diagnosisRefuse(
                            consultId,
                            getContentView().findViewById<EditText>(R.id.etWord).text.toString()
                        )
                            ?.subscribe(object : CustomAction<Any>(c, true) {
                                override fun httpSuccess(t: Any?) {
                                    callBack?.refruse(getContentView().findViewById<EditText>(R.id.etWord).text.toString())
                                    dismiss()
                                }
                            })
                    }
                }
            }
        }
        // Set after the listener is attached so the button starts unclickable while the box is
        // still empty.
        getContentView().findViewById<TextView>(R.id.btLeaveWord).isClickable = false
    }

    /**
     * Declared before the init block, so these defaults are in place before setPop runs.
     */
    var isRep = false
    var isCancel = false
    var callBack: RefuseDialog.OnSucess? = null

    override fun dismiss() {
        super.dismiss()
        // Clearing after super.dismiss makes the watcher disable submit, so the next show starts
        // blank.
        getContentView().findViewById<EditText>(R.id.etWord).setText("")
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // Checked on every show, but it only hides the button; nothing here makes it visible
        // again.
        if (!showMode) {
            getContentView().findViewById<TextView>(R.id.btChooseDefault).visibility = View.GONE
        }
    }

    init {
        contentView = LayoutInflater.from(c).inflate(R.layout.pop_refuse_it, null)
        // Width comes from the first entry of ScreenUtils.getScreenSize and height wraps the
        // content.
        width = ScreenUtils.getScreenSize(c)[0]
        height = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(null)
        // Focusable so the EditText can take keyboard input; touches outside do not dismiss.
        isFocusable = true
        isOutsideTouchable = false
        animationStyle = R.style.BottomPopStyle
        setPop()
        // Only an explicit false hides the button; null or true leaves it shown.
        if(isShowMore==false){
            getContentView().findViewById<TextView>(R.id.btChooseDefault).visibility=View.GONE
        }
    }
}
