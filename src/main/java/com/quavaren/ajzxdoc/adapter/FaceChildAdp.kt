/*
 * Binds a face-to-face consultation row from the service list: avatar, name, time span, sex icon,
 * surgery status and disease type.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.SerListBean
import com.quavaren.ajzxdoc.loadPic

//服务列表--面对面咨询列表
class FaceChildAdp(private val datas: ArrayList<SerListBean.Data.CONRECORD.Row.INFOBEAN>) :
    BaseQuickAdapter<SerListBean.Data.CONRECORD.Row.INFOBEAN, BaseViewHolder>(
        R.layout.servicelist_face,
        datas
    ) {
    override fun convert(helper: BaseViewHolder, item: SerListBean.Data.CONRECORD.Row.INFOBEAN) {
        //获取图片视图并加载图片
        val head = helper.getView<ImageView>(R.id.itemAva)
        head.loadPic(item.HEADIMGURL ?: "")
        helper.setText(R.id.itemTitle, item.REAL_NAME)
        // The start and end are joined with a hyphen, so "09:00" and "10:00" give "09:00-10:00".
        helper.setText(R.id.itemContent, item.TIME_START + "-" + item.TIME_END)
        //性别图片
        val img: ImageView = helper.getView(R.id.itemSex)
        // Only a SEX value of 1 shows the male icon; every other value shows the female icon.
        if (item.SEX == 1) {
            img.setImageResource(R.mipmap.icon_man)
        } else {
            img.setImageResource(R.mipmap.icon_women)
        }
        //手术状态
        helper.setText(R.id.itemTvST, if (item.IS_OPER == 1) "已手术" else "未手术")
        //疾病类型
        helper.setText(R.id.itemDes, item.DISEASE_TYPE)
    }
}
