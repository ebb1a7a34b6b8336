/*
 * Lists the user's saved common phrases under a header view, and switches between a normal mode
 * and a drag-to-reorder mode through the right-hand title button. The presenter delivers data
 * through setRegulars, which refills the datas list that the adapter shows. An AddRegualrEvent
 * posted on the EventBus triggers the same reload. orderEnable holds the mode: the first button
 * tap enables dragging, the second sends the ids in list order to presenter.sort, and sortSuccess
 * restores the normal mode. Editing a row opens FillAty with type 4 and that row's id and text.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemDragListener
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.RegularWordsListAdp
import com.quavaren.ajzxdoc.iview.ManagerWordsView
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.javabean.AddRegualrEvent
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import com.quavaren.ajzxdoc.presenter.ManagerWordsPresenter

import kotlinx.android.synthetic.main.aty_manager_words.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManagerWordsAty:BaseAty<ManagerWordsView,ManagerWordsPresenter>(),ManagerWordsView {
    private lateinit var headView: View
    /**
     * Backing list handed to the adapter; the edit handler reads rows from it by position and
     * deleteSuccess finds rows in it by id.
     */
    private val datas = arrayListOf<RegularWordBean>()
    private lateinit var adp:RegularWordsListAdp
    /**
     * False in normal mode and true while drag sorting is on; the first button tap sets it to
     * true, and only sortSuccess sets it back to false.
     */
    var orderEnable=false
    override fun getLayout() = R.layout.aty_manager_words

    override fun initView() {
        // Registered here and unregistered in onDestroy, so reload events reach this screen for
        // its whole life.
        EventBus.getDefault().register(this)
        tvTitle.text = "管理常用语"
        btRight.setText("排序" )
        btRight.setTextColor(Color.parseColor("#009aff"))
        adp = RegularWordsListAdp(datas)
        // Dragging starts off and is turned on only in sort mode; the next line allows drags in
        // all four directions.
        adp.draggableModule.isDragEnabled = false
        adp.draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        listView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        listView.adapter = adp
        // The header holds the hint text (tvHint), which the button handler and sortSuccess
        // rewrite whenever the mode changes.
        headView = inflatLayout(R.layout.bt_manager_word,this)
        adp.addHeaderView(headView)
    }

    override fun bindView(): ManagerWordsView=this

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun logicStart() {
        presenter?.getRegular()
    }

    override fun setListener() {
        adp.draggableModule.setOnItemDragListener(object :OnItemDragListener{
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // Swaps the drag-handle icon while a row is held; onItemDragEnd restores it.
                viewHolder?.itemView?.findViewById<ImageView>(R.id.btDrag)?.setBackgroundResource(R.mipmap.ic_drag_enable)
            }

            override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                viewHolder?.itemView?.findViewById<ImageView>(R.id.btDrag)?.setBackgroundResource(R.mipmap.ic_drag)
            }

        })
        // Only btEdit is handled; the position indexes datas directly to pick the template's id
        // and text.
        adp.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.btEdit -> {
                    startActivity(Intent(this, FillAty::class.java).apply {
                        putExtra("type",4)
                        putExtra("id",datas[position].messageTemplateId)
                        putExtra("des",datas[position].messageTemplate)
                    })
                }
            }
        }
        btRight.setOnClickListener {
            //排序
            if (orderEnable) {
                var ids = arrayListOf<String>()
                datas.forEach {
                    ids.add(it.messageTemplateId?:"")
                }
                presenter?.sort(ids)
            }else{
                // First tap: restyles the button as a save button, changes the hint and enables
                // dragging.
                btRight.text = "保存"
                btRight.setBackgroundResource(R.drawable._009aff_22r)
                btRight.setTextColor(Color.parseColor("#ffffff"))
                headView.findViewById<TextView>(R.id.tvHint).setText("现在可以长按模板消息拖拽排序")
                adp.draggableModule.isDragEnabled = true
                orderEnable = !orderEnable
            }
            // Runs in both branches so the rows redraw for the new mode.
            adp.notifyDataSetChanged()
        }
    }

    /**
     * Delivered on the posting thread; any AddRegualrEvent reloads the whole list from the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun addRegularWords(addRegualrEvent: AddRegualrEvent){
        presenter?.getRegular()
    }

    override fun setRegulars(regularWordsBean: ArrayList<RegularWordBean>) {
        // Replaces the contents rather than the list object, because the adapter was built with
        // this same instance.
        datas.clear()
        datas.addAll(regularWordsBean)
        adp.notifyDataSetChanged()
    }

    fun deleteItem(id:String){
        presenter?.delete(id)
    }

    override fun deleteSuccess(id: String) {
        Toast("删除成功")
        // Takes the first row whose messageTemplateId equals id and removes it at that index
        // through the adapter, which also refreshes the view.
        adp.remove(datas.indexOf(datas.filter { it.messageTemplateId == id }[0]))
    }

    /**
     * Undoes every change made by the first button tap: the mode flag, the button style and text,
     * the hint and drag enabling.
     */
    override fun sortSuccess() {
        super.sortSuccess()
        Toast("排序成功")
        orderEnable = false
        btRight.setBackgroundResource(R.drawable.white_5r)
        btRight.text = "排序"
        btRight.setTextColor(Color.parseColor("#009aff"))
        headView.findViewById<TextView>(R.id.tvHint).setText("长按常用语可进行删除操作")
        adp.draggableModule.isDragEnabled = false
        adp.notifyDataSetChanged()
    }
}
