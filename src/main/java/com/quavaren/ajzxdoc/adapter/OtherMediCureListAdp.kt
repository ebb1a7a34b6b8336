/*
 * Shows medicine entries, each with a name field and a content field bound to one TempBean. Each
 * field copies its text into the bean only when it loses focus. The delete button removes the bean
 * from the shared list and rebinds every row, so the one-based titles renumber.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.setDelayClickListener

class OtherMediCureListAdp(
    private val datas: ArrayList<TempBean>
) : BaseQuickAdapter<TempBean, BaseViewHolder>(R.layout.confirm_other_med, datas) {


    override fun convert(helper: BaseViewHolder, item: TempBean) {
        val et = helper.getView<EditText>(R.id.etContent)
        val name = helper.getView<EditText>(R.id.etName)
        et?.setText(item.content)
        name?.setText(item.name)

        // Both listeners are replaced on each bind, so a recycled field writes only to the bean it
        // currently shows.
        name?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                if(!p1){
                    item?.name = name?.text.toString()
                }
            }
        }
        et?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                if(!p1){
                    item?.content = et?.text.toString()
                }
            }
        }

        helper.setText(R.id.tvItemIndex, "其他药物${helper.adapterPosition + 1}")
        helper.getView<View>(R.id.tvDelete)?.let {
            setDelayClickListener(it) {
                // The position is read when the button is clicked, so it matches the row's place
                // after earlier deletions shifted the list.
                datas.removeAt(helper.adapterPosition);
                notifyDataSetChanged()
            }
        }
    }
}
