/*
 * Binds prescription records into a paged list row. Each row shows the avatar, patient name, age
 * text with a sex drawable on its left, a status tag image chosen from prescriptionState, and
 * time, department and diagnosis texts. convert reads only the given item and writes into the
 * holder's views.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.MyPrescriptionListResponse
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.setDrawableLeft

class MyPrescriptionListAdp(private val datas: ArrayList<MyPrescriptionListResponse.Content>) : BaseQuickAdapter<MyPrescriptionListResponse.Content, BaseViewHolder>(R.layout.aty_myprescription_list_item, datas), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MyPrescriptionListResponse.Content) {

        // 头像
        val headImg = holder.getView<ImageView>(R.id.itemAva)
        loadIOHead(headImg, item.accountHeadImg)

        // 用户姓名
        holder.setText(R.id.name, item.patientName)

        // 性别年龄
        holder.apply {
            val age = getView<TextView>(R.id.itemAge)
            age.text = "${item.patientAge}岁"

            // Only sex 1 gets the man drawable; every other value, null included, gets the women
            // drawable.
            setDrawableLeft(age, when(item.patientSex) {
                1 -> R.mipmap.icon_man
                else -> R.mipmap.icon_women
            }, this@MyPrescriptionListAdp.context)
        }

        // 处方状态
        holder.apply {
            val imgTag = getView<ImageView>(R.id.itemTag)

            // A state with no branch sets no image, so the view keeps whatever image the recycled
            // row already showed.
            when(item.prescriptionState) {
                0 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_notchoose)
                }
                1 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_waiting)
                }
                2 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_waitingsend)
                }
                3 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_notpass)
                }
                4 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_alread_send)
                }
                // 6 is listed before 5. Each branch matches one distinct constant, so the order of
                // the branches does not change the result.
                6 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_2)
                }
                5 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_finish)
                }
                -1 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_notchoose)
                }
                -2 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_outtime)
                }
                -3 -> {
                    imgTag.setImageResource(R.mipmap.ic_prescription_notsend)
                }
            }
        }

        // 时间
        holder.setText(R.id.intime, item.createTime)
        // The view with id itemType receives the department name.
        holder.setText(R.id.itemType, item.hospitalDeptName)
        // The view with id hospital receives the diagnosis name.
        holder.setText(R.id.hospital, item.diagnosisName)
    }
}
