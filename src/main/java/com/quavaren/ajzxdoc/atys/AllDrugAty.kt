/*
 * Shows a paged, searchable drug catalogue and opens a detail screen for a tapped entry. Every
 * request goes through presenter.searchDrug with the current query, page number and a page size of
 * 20. Results come back through setList, which fills the list the adapter shows. Scrolling to the
 * end bumps pageNum and reuses the stored query, while a search action or clearing the box resets
 * pageNum to 1 so setList replaces the list instead of appending to it. The adapter is created in
 * initView and must exist before setListener or setList run.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.DrugAtyListAdp
import com.quavaren.ajzxdoc.iview.DrugView
import com.quavaren.ajzxdoc.ktbean.response.DrugInfoResponse
import com.quavaren.ajzxdoc.presenter.DrugPresenter

import kotlinx.android.synthetic.main.aty_all_drug.*

import java.io.Serializable

class AllDrugAty : BaseAty<DrugView, DrugPresenter>(), DrugView {

    /**
     * Backing list shared by reference with the adapter; it is changed in place and then the
     * adapter is notified.
     */
    private val datas = ArrayList<DrugInfoResponse>()
    /**
     * Last requested page; after two load-more events it is 3.
     */
    private var pageNum: Int = 1
    private var pageSize: Int = 20
    /**
     * Null means an unfiltered list; load-more reuses this value, so later pages match the last
     * search.
     */
    private var query: String? = null
    private lateinit var adp: DrugAtyListAdp

    override fun initView() {
        tvTitle.text = "药品目录"

        adp = DrugAtyListAdp(this.datas)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adp
    }

    override fun logicStart() {
        presenter?.searchDrug(null, pageNum, pageSize)
    }

    override fun setListener() {
        adp.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Incremented before the request so the call fetches the following page, for
                // example page 2 after page 1.
                pageNum++
                presenter?.searchDrug(query, pageNum, pageSize)
            }
        })

        adp.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                if (view.id == R.id.btnDrug) {
                    val intent = Intent(this@AllDrugAty, DrugDetailAty::class.java)
                    intent.putExtra("drug", datas[i] as Serializable)
                    // Forwards the replaceId this screen was started with; it is null when the
                    // caller supplied none.
                    intent.putExtra("replaceId", getIntent().getStringExtra("replaceId"))
                    startActivity(intent)
                }
            }

        })


        btClear.setOnClickListener{
            etName.setText("")
        }

        etName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()){
                    btClear.visibility = View.GONE
                }else{
                    btClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        etName.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH){
                // An empty box on the search key sends no request; clearing the box is handled by
                // the second watcher below.
                if(etName.text.isNotEmpty()){
                    pageNum = 1
                    query = etName.text.toString()
                    presenter?.searchDrug(query, pageNum, pageSize)
                }
            }
            // Returning false leaves the editor action to its default handling.
            false
        }

        // Clearing the search box reloads the full list from the first page
        etName.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.isEmpty()){
                    pageNum = 1
                    query = null
                    // Re-enabled because an earlier empty page may have ended load-more.
                    adp.loadMoreModule.isEnableLoadMore = true
                    presenter?.searchDrug(null, pageNum, pageSize)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun setList(datas: ArrayList<DrugInfoResponse>, page: Int) {
        // Page 1 replaces the current rows, so a new search or a reset does not append to old
        // results.
        if (page == 1) {
            this.datas.clear()
        }
        this.datas.addAll(datas)
        adp.notifyDataSetChanged()
        // An empty page marks the end so no further load-more fires; any returned rows keep paging
        // open.
        if (datas.isEmpty()) {
            adp.loadMoreModule.loadMoreEnd()
        } else {
            adp.loadMoreModule.loadMoreComplete()
        }
    }

    override fun getLayout(): Int {
        return R.layout.aty_all_drug
    }

    override fun bindView(): DrugView {
        return this
    }
}
