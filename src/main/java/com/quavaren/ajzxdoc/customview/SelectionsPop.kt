/*
 * Shows a plain list of strings in a popup that is as wide as the view it is attached to. A tap on
 * a row hands that row's string to onSelect and closes the popup.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PopListAdp

class SelectionsPop constructor(
    private val c: Context,
    private val datas: ArrayList<String>,
    private val onSelect: OnSelect,
    archer: View
) : PopupWindow(c) {
    private lateinit var adp: PopListAdp
    private fun doLogic() {
        adp = PopListAdp(datas)
        getContentView().findViewById<RecyclerView>(R.id.listView).adapter = adp
        getContentView().findViewById<RecyclerView>(R.id.listView).layoutManager =
            LinearLayoutManager(c, LinearLayoutManager.VERTICAL, false)
        // The position indexes datas, the same list the adapter was built from, so rows and
        // strings line up.
        adp.setOnItemClickListener { adapter, view, position ->
            onSelect.select(datas[position])
            dismiss()
        }
    }

    init {
        contentView = LayoutInflater.from(c).inflate(R.layout.pop_window, null)
        // Read once at construction; if archer has not been laid out yet, its width is 0.
        width = archer.width
        height = WindowManager.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.MyDialog
        // Not focusable, and a touch outside closes it without calling onSelect.
        isFocusable = false
        isOutsideTouchable = true
        doLogic()
    }
    interface OnSelect {
        fun select(name: String)
    }

}
