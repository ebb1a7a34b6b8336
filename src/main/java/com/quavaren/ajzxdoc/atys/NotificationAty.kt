/*
 * Shows the user's notification messages, supports marking all of them read at once, and opens a
 * message's HTML content in a web screen. Pages are requested through the presenter and come back
 * in setNotifys, which merges them into the list the adapter shares. A tap on an item sends a
 * single-message read request, while the mark-all button goes through the presenter and is
 * confirmed in readResp. The adapter is created in initView, which must therefore run before
 * setListener and before any callback.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.NotificationListAdp
import com.quavaren.ajzxdoc.http.convert.CustomAction
import com.quavaren.ajzxdoc.http.url.Api
import com.quavaren.ajzxdoc.iview.NotificationView
import com.quavaren.ajzxdoc.inflatLayout
import com.quavaren.ajzxdoc.ktbean.response.MessageListBean
import com.quavaren.ajzxdoc.presenter.NotificationPresenter

class NotificationAty : BaseAty<NotificationView,NotificationPresenter>(),NotificationView{
    private val datas= ArrayList<MessageListBean.Content>()
    private  lateinit var adp: NotificationListAdp
    private var page=1
    private var pageSize=10

    override fun getLayout(): Int = R.layout.aty_notification

    override fun bindView(): NotificationView =this

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "通知"
        findViewById<TextView>(R.id.btRight).setTextColor(resources.getColor(R.color.textBlue))
        findViewById<TextView>(R.id.btRight).text = "全部已读"
        adp= NotificationListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = adp
        adp.setEmptyView(inflatLayout(R.layout.empty_one_text,this))
    }

    override fun logicStart() {
        // Requests page 1 with up to 10 items, since page and pageSize keep their initial values.
        presenter?.getList(this@NotificationAty,page,pageSize)
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btRight).setOnClickListener {
            presenter?.read(this@NotificationAty, null)
        }
        adp.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            Api.readMessage(datas.get(position).messageId?:"")
                ?.subscribe(object :CustomAction<Boolean>(this@NotificationAty){
                    override fun httpSuccess(t: Boolean?) {
                        datas.get(position).readFlag=true
                        adp.notifyDataSetChanged()
                    }
                })
            var intent=Intent(this@NotificationAty,WebAty::class.java)
            intent.putExtra("title",this.datas.get(position).title)
            intent.putExtra("html",this.datas.get(position).content)
            startActivity(intent)

        })
    }

    /**
     * Called after presenter.read succeeds; it marks every loaded item read locally instead of
     * reloading, then hides the button because nothing is left unread.
     */
    override fun readResp() {
        for (item in datas){
            item.readFlag=true
        }
        findViewById<TextView>(R.id.btRight).visibility = View.GONE
        adp.notifyDataSetChanged()
    }

    override fun setNotifys(notificationBean: MessageListBean) {
         // A first page starts a fresh list; any later page is appended to what is already loaded.
         if (notificationBean.pageNum==1){
             datas.clear()
        }
        notificationBean.content?.let { datas.addAll(it) }
        // The mark-all button shows only while at least one loaded item has readFlag equal to
        // false. For example, with three items where one is unread, it stays visible.
        if (datas.filter { data ->
                data.readFlag == false
            }.isNotEmpty()){
             findViewById<TextView>(R.id.btRight).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.btRight).visibility = View.GONE
        }
        adp.notifyDataSetChanged()
    }


}
