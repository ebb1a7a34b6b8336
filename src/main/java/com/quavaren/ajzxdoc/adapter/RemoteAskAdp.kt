/*
 * Binds patient entries into rows showing avatar, real name, disease type, age and a sex icon.
 * Each bind reads only the given item, so rows carry no state of their own.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.ManagerAskListBean
import com.quavaren.ajzxdoc.loadIOHead

class RemoteAskAdp(private val datas: ArrayList<ManagerAskListBean.Data>) : BaseQuickAdapter<ManagerAskListBean.Data, BaseViewHolder>(R.layout.aty_remote_ask_item, datas) {
  override fun convert(helper: BaseViewHolder, item: ManagerAskListBean.Data) {
    with(helper) {
      // A null avatar URL is passed on as an empty string.
      helper.getView<ImageView>(R.id.head)?.loadIOHead(item.HEADIMGURL ?: "")
      setText(R.id.itemName, item.REAL_NAME)
      setText(R.id.tag, item.DISEASE_TYPE)
      // An AGE of 45 shows as 45岁.
      setText(R.id.age, "${item.AGE}岁")
      // A SEX of 1 picks the man icon; any other value picks the women icon.
      helper.getView<ImageView>(R.id.itemSex)?.run { if (1 == item.SEX) setImageResource(R.mipmap.icon_man) else setImageResource(R.mipmap.icon_women) }
    }
  }


  var callBack: OnPatientClick? = null

  interface OnPatientClick {
    fun yes(p: Int)
    fun no(p: Int)
  }


}
