/*
 * Shows a vertical list of phrase strings held in regularDatas, which the adapter wraps and which
 * addWord and saveSucess change in place, so each change is followed by notifyDataSetChanged.
 * Tapping a row hands its text to callBack, and two buttons open FillAty and ManagerWordsAty.
 * doBeforInit reads type before initView uses it for AddRegularDialog, and setListener needs the
 * adapter that initView creates.
 */
package com.quavaren.ajzx.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.mymvp.mvp.BaseFgm
import com.example.mymvp.mvp.BaseModule
import com.example.mymvp.mvp.BasePresenter
import com.example.mymvp.mvp.BaseView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.setDelayClickListener
import com.quavaren.ajzxdoc.adapter.RegularListAdp
import com.quavaren.ajzxdoc.atys.FillAty
import com.quavaren.ajzxdoc.atys.ManagerWordsAty
import com.quavaren.ajzxdoc.dialog.AddRegularDialog

import java.util.ArrayList

/**
 * Instances are created through getIns, so "type" arrives through the
 * arguments bundle.
 */
class ChatRegularFragment : BaseFgm<BaseView, BasePresenter<*, BaseView>>(), BaseView, AddRegularDialog.SaveCallBack {


    /**
     * The adapter holds this same list, so positions from the adapter index straight into it.
     */
    val regularDatas = ArrayList<String>()
    /**
     * lateinit: any use before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var regularListAdp: RegularListAdp

    private var addDialog: AddRegularDialog? = null
    var callBack: onTextClick? = null
    /**
     * Used only to build AddRegularDialog; stays 2 when the fragment has no arguments bundle.
     */
    private var type = 2
    override fun onDestroy() {
        super.onDestroy()

    }

    override fun doBeforInit() {
        // The elvis only covers a missing bundle; a bundle without "type" makes getInt return 0,
        // not 2.
        type = arguments?.getInt("type") ?: 2

    }

    override fun logicStart() {

    }

    fun addWord(words: ArrayList<String>) {
        regularDatas.clear()
        regularDatas.addAll(words)
        // The try swallows the lateinit failure when called before initView; the words are already
        // in the list, so the adapter built later still shows them.
        try {
            regularListAdp.notifyDataSetChanged()
        } catch (e: Exception) {

        }

    }

    override fun initView() {
        regularListAdp = RegularListAdp(regularDatas)
        rootView.findViewById<RecyclerView>(R.id.regularWordsList).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rootView.findViewById<RecyclerView>(R.id.regularWordsList).adapter = regularListAdp
        // Registering this as SaveCallBack makes the dialog's saves arrive in saveSucess.
        addDialog = AddRegularDialog(context!!, type)
        addDialog?.setSaveCallBack(this)
    }

    override fun setListener() {
        regularListAdp.setOnItemClickListener { adapter, view, position ->
            if (callBack != null) {
                // Nothing happens on tap while callBack is null.
                callBack!!.click(regularDatas[position])
            }
        }

        rootView.findViewById<RelativeLayout>(R.id.btNew).setOnClickListener {
            val intent = Intent(context, FillAty::class.java)
            // Both buttons pass a fixed 3, whatever this fragment's type is.
            intent.putExtra("type", 3)
            startActivity(intent)
        }
        rootView.findViewById<RelativeLayout>(R.id.btRegularSettings).setDelayClickListener {
            val intent = Intent(context, ManagerWordsAty::class.java)
            intent.putExtra("type", 3)
            startActivity(intent)
        }
    }


    override fun getContentId(): Int {
        return R.layout.fragment_chat_regular
    }

    private fun chooseFile() {

    }


    private fun showContact() {

    }

    override fun bindView(): BaseView {
        return this
    }

    override fun createPresenter(): BasePresenter<*, BaseView> {
        // The presenter's createModule is empty, so no module is set up here.
        return object : BasePresenter<BaseModule, BaseView>() {
            override fun createModule() {

            }
        }
    }

    companion object {
        fun getIns(type: Int): ChatRegularFragment {
            val chatRegularFragment = ChatRegularFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            chatRegularFragment.arguments = bundle
            return chatRegularFragment
        }
    }

    interface onTextClick {
        fun click(text: String)
    }

    /**
     * Appends without checking for duplicates, and unlike addWord it is not guarded against
     * running before initView.
     */
    override fun saveSucess(name: String) {
        regularDatas.add(name)
        regularListAdp.notifyDataSetChanged()
    }

}
