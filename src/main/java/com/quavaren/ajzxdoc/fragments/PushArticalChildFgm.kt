/*
 * Shows one page of articles, filtered by the id passed through getIns, and lets the user tick
 * entries for the hosting PushArticalAty. doBeforInit reads the id, logicStart requests the list
 * with it, and setList fills datas. A tap on an item opens its detail page in WebAty. A tap on
 * tagSelect asks the activity to clear selections and then marks that row. getSelected and
 * clearSelected read and reset the isSelected flags on datas.
 */
package com.quavaren.ajzxdoc.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.mymvp.mvp.BaseFgm
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PushArticalListAdp
import com.quavaren.ajzxdoc.atys.PushArticalAty
import com.quavaren.ajzxdoc.atys.WebAty
import com.quavaren.ajzxdoc.getMyIntent
import com.quavaren.ajzxdoc.http.url.UrlPaths
import com.quavaren.ajzxdoc.iview.PushArticalView
import com.quavaren.ajzxdoc.ktbean.response.ShopArticleResponse
import com.quavaren.ajzxdoc.presenter.PushArticalPresenter

class PushArticalChildFgm:BaseFgm<PushArticalView,PushArticalPresenter>(),PushArticalView {
    /**
     * The id from the fragment arguments; null when getIns was given null or the fragment was
     * built another way.
     */
    private var id_2:String? =null
    private lateinit var adp: PushArticalListAdp;
    private val datas = ArrayList<ShopArticleResponse>()

    companion object{
        // The id travels in the arguments Bundle under "id", which doBeforInit reads back.
        fun getIns(s: String?):PushArticalChildFgm{
            val fgm = PushArticalChildFgm();
            val bundle = Bundle();
            bundle.putString("id",s);
            fgm.arguments = bundle
            return fgm;
        }
    }


    override fun doBeforInit() {
        id_2 = arguments?.getString("id");
    }

    override fun getContentId(): Int = R.layout.aty_push_artical_pager_item

    override fun initView() {
        adp = PushArticalListAdp(datas)
        rootView!!.findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(context);
        rootView!!.findViewById<RecyclerView>(R.id.listView).adapter = adp;
    }

    override fun setListener() {
        adp!!.setOnItemClickListener(object:OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val myIntent = getMyIntent(context, WebAty::class.java)
                // The detail address is articleDetail with the tapped row's shopArticleId
                // appended.
                myIntent.putExtra("url", UrlPaths.articleDetail+datas[i].shopArticleId);
                myIntent.putExtra("title", "文章详情");
                startActivity(myIntent)
            }
        })

        adp.setOnItemChildClickListener(object:OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if(view.id == R.id.tagSelect)
                {
                    (activity as PushArticalAty).clearSelected();
                    datas[i].isSelected = true;
                    adapter.notifyDataSetChanged();
                }
            }
        })
    }

    override fun bindView(): PushArticalView = this;
    override fun createPresenter(): PushArticalPresenter = PushArticalPresenter()

    override fun logicStart() {
        // context!! throws when the fragment is detached; a null id is sent as "".
        presenter?.getList(context!!,id_2?:"")
    }

    override fun setList(datas: ArrayList<ShopArticleResponse>) {
        this.datas.clear();
        this.datas.addAll(datas);
        adp.notifyDataSetChanged();
    }

    /**
     * Returns a new list holding the same article objects, so any row whose flag is not true is
     * left out. Changing the list does not change datas, but changing an entry does.
     */
    fun getSelected(): ArrayList<ShopArticleResponse> {
        return datas.filter {
            it.isSelected==true
        }as ArrayList<ShopArticleResponse>
    }

    fun clearSelected(){
        datas.forEach {
            it.isSelected = false;
        }
        // The flags above are reset even when notifying fails, for example when adp was never
        // initialised because initView has not run; that exception is only printed.
        try{
            adp.notifyDataSetChanged();
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }
}
