/*
 * Shows a bottom popup listing hospitals grouped by first letter, with a letter side bar for
 * jumping and a search box that reloads the list. The constructor sizes the window and calls
 * setPop, which wires up the list, the side bar and the search box. Each search result calls
 * setPop again with the new groups, so setPop must leave the popup complete every time it runs. A
 * tapped hospital is passed to callBack and the popup closes.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dlong.rep.dlsidebar.DLSideBar
import com.quavaren.ajzx.adapter.ChooseHospitalListAdp
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.ktbean.response.HospitalListBean
import com.quavaren.ajzxdoc.setDelayClickListener

import java.util.ArrayList

import me.jessyan.autosize.utils.ScreenUtils

class ChooseHosPop(
    internal val c: Context,
    private val hos: ArrayList<HospitalListBean.Data>,
    private val callBack: (HospitalListBean.Data.Hospital?) -> Unit,
    private var isFiltter: Boolean
) : PopupWindow(c) {

    /**
     * The watcher currently attached to etSearch, kept so that a later setPop call can detach it
     * before attaching a new one.
     */
    private var searchWatcher: TextWatcher? = null

    init {
        contentView = LayoutInflater.from(c).inflate(R.layout.choose_hos_pop, null)
        width = ScreenUtils.getScreenSize(c)[0]
        // Height is three quarters of the screen height, for example 1920 px gives 1920 / 4 * 3 =
        // 1440 px, while width takes the full screen width.
        height = (ScreenUtils.getScreenSize(c)[1].toFloat() / 4 * 3).toInt()

        //设置背景
        setBackgroundDrawable(null)
        //设置可以获得焦点
        isFocusable = true
        //设置点击外部不可消失
        isOutsideTouchable = false
        animationStyle = R.style.BottomPopStyle
        // Pans the window when the keyboard opens so that the focused search field stays visible.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        setPop(hos)
    }

    /**
     * Called both from init and after every search, so each call replaces the adapter, the side
     * bar letters and the text watcher built for the previous data.
     */
    internal fun setPop(hos: ArrayList<HospitalListBean.Data>) {
        contentView.findViewById<ImageView>(R.id.btDiss).setDelayClickListener {
            dismiss()
        }

        val manager = LinearLayoutManager(c, RecyclerView.VERTICAL, false)
        contentView.findViewById<RecyclerView>(R.id.listView).run {
            layoutManager = manager
        }

        // Picking an item hands the hospital, which may be null, to callBack and then dismisses
        // the popup.
        val adp = ChooseHospitalListAdp(hos, {
            callBack.invoke(it)
            dismiss()
        })
        adp.addFooterView(inflatLayout(R.layout.dv_bt_64, c))

        contentView.findViewById<RecyclerView>(R.id.listView).adapter = adp


        // One letter per group in the same order as hos; a null firstLetter is added as an empty
        // string, so the list is empty only when hos is empty.
        val list = ArrayList<CharSequence>().apply {
            hos.forEach {
                add(it.firstLetter ?: "")
            }
        }
        if (list.isEmpty()) {
            contentView.findViewById<DlSideBar2>(R.id.sideBar).visibility = View.GONE
        } else {
            contentView.findViewById<DlSideBar2>(R.id.sideBar).visibility = View.VISIBLE
            contentView.findViewById<DlSideBar2>(R.id.sideBar).setChars(list)
        }
        contentView.findViewById<DlSideBar2>(R.id.sideBar).setChars(list)
        contentView.findViewById<DlSideBar2>(R.id.sideBar)
            .setOnTouchingLetterChangedListener(object : DLSideBar.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(s: String?) {
                    // Finds the first group whose firstLetter equals the touched letter and
                    // scrolls that group to the top of the list.
                    hos.indexOfFirst {
                        it.firstLetter == s
                    }.run {
                        manager.scrollToPositionWithOffset(this, 0)
                    }
                }
            })

        contentView.findViewById<ImageView>(R.id.btClear).setDelayClickListener {
            contentView.findViewById<EditText>(R.id.etSearch).setText("")
        }

        // setPop runs again after each search, so without removing the old watcher every rebuild
        // would stack one more listener and each keystroke would send extra requests.
        searchWatcher?.let { contentView.findViewById<EditText>(R.id.etSearch).removeTextChangedListener(it) }
        searchWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    contentView.findViewById<ImageView>(R.id.btClear).visibility = View.GONE
                } else {
                    contentView.findViewById<ImageView>(R.id.btClear).visibility = View.VISIBLE
                }
                // Every text change, including clearing the field, requests the hospital list for
                // the current text; a non-null result rebuilds the whole popup through setPop.
                Api.hospitalList(false, s.toString())
                    ?.subscribe(object : CustomAction<ArrayList<HospitalListBean.Data>>(c, true) {
                        override fun httpSuccess(t: ArrayList<HospitalListBean.Data>?) {
                            t?.run {
                                setPop(this)
                            }
                        }
                    })
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }.also {
            contentView.findViewById<EditText>(R.id.etSearch).addTextChangedListener(it)
        }
    }

}
