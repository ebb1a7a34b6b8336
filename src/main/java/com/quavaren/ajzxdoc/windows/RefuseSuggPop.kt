/*
 * Bottom popup that collects free text, shows a live character count and passes non-empty text to
 * the caller's callback. The constructor inflates the layout, makes it full screen width and wires
 * three listeners. The submit button does not dismiss the popup, so the callback's owner decides
 * when to close it.
 */
package com.quavaren.ajzxdoc.windows

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.inflatLayout
import kotlinx.android.synthetic.main.pop_refuse_sugg.view.*
import me.jessyan.autosize.utils.ScreenUtils

class RefuseSuggPop(private val c: Context,callBack: (String)->Unit): PopupWindow(c) {
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)

    }
    init {
        contentView = inflatLayout(R.layout.pop_refuse_sugg, c)
        this.width = ScreenUtils.getScreenSize(c)[0]
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.setBackgroundDrawable(null)
        // Focus lets the text field take keyboard input, and taps outside the popup do not dismiss
        // it.
        this.isFocusable = true
        this.isOutsideTouchable = false
        this.animationStyle = R.style.BottomPopStyle
        contentView.itemDes.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputed after every edit: 12 characters gives "12/100"; the 100 is fixed text
                // here.
                contentView.tvLimit.text = "${s?.length}/100"
            }

        })
        contentView.btDiss.setOnClickListener {
            dismiss()
        }
        contentView.btn.setOnClickListener {
            // Only a zero-length entry is rejected with a toast; whitespace-only text still
            // reaches the callback.
            if (contentView.itemDes.text.isEmpty()){
                "请填写内容".Toast()
                return@setOnClickListener
            }
            callBack(contentView.itemDes.text.toString())
        }
    }
}
