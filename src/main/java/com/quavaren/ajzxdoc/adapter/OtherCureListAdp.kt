/*
 * Shows editable, deletable free-text treatment entries backed by TempBean objects. Typed text
 * reaches the bean only when the field loses focus. Deleting removes the bean from the shared list
 * and rebinds every row so the titles renumber.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.TempBean
import com.quavaren.ajzxdoc.setDelayClickListener

class OtherCureListAdp(
    private val datas: ArrayList<TempBean>
) : BaseQuickAdapter<TempBean, BaseViewHolder>(R.layout.confirm_other_cure, datas) {


    override fun convert(helper: BaseViewHolder, item: TempBean) {
        val et = helper.getView<EditText>(R.id.etContent)
        et?.setText(item.content)
        et?.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                // Text still being typed is not yet in the bean until focus leaves the field.
                if(!p1){
                    item?.content = et?.text.toString()
                }
            }
        }

        helper.setText(R.id.tvItemIndex, "其他治疗${helper.adapterPosition + 1}")
        helper.getView<View>(R.id.tvDelete)?.let {
            setDelayClickListener(it) {
                // A full rebind recomputes every title, so deleting the first of three rows leaves
                // titles 1 and 2.
                datas.removeAt(helper.adapterPosition);
                notifyDataSetChanged()
            }
        }
    }


}
