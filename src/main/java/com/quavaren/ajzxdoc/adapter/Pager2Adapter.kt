/*
 * Builds one page per TypeValue entry. Each page holds a vertical list of that entry's nfItem
 * records, shown through IllFileDetailChildAdp.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.ktbean.SurgeryDetailBean

class Pager2Adapter(
    private val c: Context,
    private val datas: ArrayList<SurgeryDetailBean.Data.ViewDate.TypeValue>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(c).inflate(R.layout.lo_recy, parent, false)
        // An anonymous holder is enough because each bind looks up the inner list from itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (view != null) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.listView)
            recyclerView.apply {
                // A new LinearLayoutManager is set on every bind, replacing whatever a recycled
                // page had.
                layoutManager = LinearLayoutManager(c,RecyclerView.VERTICAL,false)
                val listItem = datas[position].nfItem
                if(listItem !=null){
                    val adp = IllFileDetailChildAdp(listItem)
                    adapter = adp
                } else {
                    // Clearing the adapter stops a recycled page from still showing the previous
                    // entry's items when nfItem is null.
                    adapter = null
                }

            }
        }

    }
}
