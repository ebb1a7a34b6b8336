/*
 * Binds one common phrase per row and switches each row between an ordering mode and an editing
 * mode. It reads orderEnable from the owning ManagerWordsAty on every bind to show either the drag
 * handle or the edit button. Taps on btEdit reach the adapter's child click listener, and a long
 * press outside ordering mode asks for confirmation before calling the activity's deleteItem with
 * the phrase's messageTemplateId.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.ManagerWordsAty
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.ktbean.response.RegularWordBean
import java.util.ArrayList

/**
 * Lists common phrases. context must be a ManagerWordsAty, or the cast in convert throws.
 */
class RegularWordsListAdp(private val datas : ArrayList<RegularWordBean>)
    : BaseQuickAdapter<RegularWordBean, BaseViewHolder>(R.layout.manager_word_list, datas), DraggableModule{
    init {
        // Registering btEdit routes its taps to the listener set through
        // setOnItemChildClickListener.
        addChildClickViewIds(R.id.btEdit)
    }
    override fun convert(helper: BaseViewHolder, item: RegularWordBean) {
        helper?.setText(R.id.itemWord, item?.messageTemplate)
        val aty = context as ManagerWordsAty
        with(aty){
            // While ordering is on, only the drag handle shows; otherwise only the edit button
            // shows.
            if (orderEnable){
                // setGone(id, false) shows a view and setGone(id, true) hides it.
                helper?.setGone(R.id.btDrag, false)
                helper?.setGone(R.id.btEdit, true)
            }else{
                helper?.setGone(R.id.btDrag, true)
                helper?.setGone(R.id.btEdit, false)
            }
        }
        val bg = helper?.getView<View>(R.id.bg)
        bg?.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                with(aty){
                    if (orderEnable){
                        // Consuming the long press while ordering keeps the delete dialog from
                        // opening.
                        return true
                    }else{
                        CommenDialogBuidler(context).setTitle("确定删除本条常用语?")
                                .setDes("删除后不可恢复")
                                .setCallBack(object : CommonDialog.YesCallBack{
                                    override fun yes() {
                                        aty?.let {
                                            // A null messageTemplateId is passed to deleteItem as
                                            // an empty string.
                                            val dataId = item?.messageTemplateId ?: ""
                                            it.deleteItem(dataId)
                                        }
                                    }
                                }).get()?.showit()
                    }
                }
                return true
            }
        })
    }

}
