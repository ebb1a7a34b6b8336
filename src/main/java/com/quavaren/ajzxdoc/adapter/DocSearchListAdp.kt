/*
 * Binds doctor search results to rows showing an avatar, a name and an invite button, and invites
 * a doctor after the user confirms in a dialog. Doctor IDs whose invite succeeded stay in
 * invitedIds for the adapter's lifetime, so rows bound later still show the success state. The
 * button's plain tag holds the current row's doctor ID. When the asynchronous success callback
 * runs, it checks that tag to see whether the button still belongs to the same doctor before
 * restyling it.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.mymvp.okrx.BaseBean
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.http.Urls
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.dialog.CommenDialogBuidler
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.ktbean.DocSearchBean
import com.quavaren.ajzxdoc.loadIOHead
import com.lzy.okgo.model.Response

class DocSearchListAdp(private val datas:ArrayList<DocSearchBean.Data.DocListBean>): BaseQuickAdapter<DocSearchBean.Data.DocListBean, BaseViewHolder>(R.layout.invitedoc_item, datas) {

    /**
     * IDs of doctors whose invite request succeeded. A null ID can be stored here and would then
     * match every item whose ID is null.
     */
    private val invitedIds = HashSet<String?>()

    override fun convert(helper: BaseViewHolder, item: DocSearchBean.Data.DocListBean) {
        helper?.getView<ImageView>(R.id.itemIcon)?.loadIOHead(Urls.docHead+item?.HEAD_PIC)
        helper?.setText(R.id.title, item?.DOCTOR_NAME)
        val btn= helper?.getView<TextView>(R.id.btBtn)
        if (btn != null) {
            // Keep the layout's own text and style from the first bind so a reused row can be restored.
            if (btn.getTag(R.id.btBtn) == null)
                btn.setTag(R.id.btBtn, arrayOf<Any?>(btn.text, btn.textColors, btn.background))
            // The defaults live under the keyed tag R.id.btBtn, so they do not clash with the
            // plain tag used for the doctor ID.
            val def = btn.getTag(R.id.btBtn) as Array<*>
            // Overwritten on every bind, so a recycled button always names the doctor it currently
            // shows.
            btn.tag = item?.DOCTOR_ID
            if (invitedIds.contains(item?.DOCTOR_ID)) {
                btn.text="邀请成功"
                btn.setTextColor(Color.parseColor("#009aff"))
                btn.setBackgroundResource(R.drawable._34a2ff_1b_22r)
            } else {
                btn.text = def[0] as CharSequence
                btn.setTextColor(def[1] as ColorStateList)
                btn.background = def[2] as Drawable?
            }
        }
        btn?.setOnClickListener {
            // A button already in the success state ignores clicks, so it opens no second dialog
            // and sends no second request.
            if (btn.text.toString()=="邀请成功")
                return@setOnClickListener
            CommenDialogBuidler(context).setTitle("邀请医生").setDes("是否邀请医生?").setYesText("邀请")
                .setCallBack(object : CommonDialog.YesCallBack {
                    override fun yes() {
                        // A null doctor ID is sent as an empty string.
                        Apis.inviteDoc(context, item?.DOCTOR_ID?:"")?.subscribe(object : MyAction<Response<BaseBean>>(context) {
                            override fun httpSuccess(t: Response<BaseBean>) {
                                super.httpSuccess(t)
                                invitedIds.add(item?.DOCTOR_ID)
                                // The row may have been recycled for another doctor while the
                                // request ran, so only restyle on a match. Otherwise the ID
                                // recorded above takes effect at the next bind.
                                if (btn.tag == item?.DOCTOR_ID) {
                                    btn.text="邀请成功"
                                    btn.setTextColor(Color.parseColor("#009aff"))
                                    btn.setBackgroundResource(R.drawable._34a2ff_1b_22r)
                                }
                            }
                        })
                    }
                })
                .get()?.showit()
        }
    }

}
