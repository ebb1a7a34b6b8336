/*
 * Renders the doctor's to-do entries with time, title, content and a type icon, styling each row
 * by whether the entry is complete. Completion sets the text colors and also picks which icon
 * mapping the business type goes through, so a completed entry and an open entry of the same type
 * look different.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.WorkRoomBean

class TodoListAdp(private var datas: ArrayList<WorkRoomBean.DoctorShowTodoDTO.DoctorTodo>):
    BaseQuickAdapter<WorkRoomBean.DoctorShowTodoDTO.DoctorTodo,BaseViewHolder>(R.layout.fgm_work_space_todo_listitem, datas) {
    override fun convert(helper: BaseViewHolder, item: WorkRoomBean.DoctorShowTodoDTO.DoctorTodo) {
        helper.setText(R.id.roomTodoTime,item.todoTime)
        // Hides the divider only for the row at the last index of the backing list.
        helper.setVisible(R.id.underLine,helper.adapterPosition!=datas.size-1)
        val tagIcon = helper.getView<ImageView>(R.id.tagIcon)
        helper.setText(R.id.todoTitle,item.todoTitle)
        helper.setText(R.id.todoInfo,item.todoContent)
        // A null completion flag counts as open; every branch sets all three colors, so a recycled
        // row never keeps a previous entry's colors.
        if (item.isComplete == true) {
            helper.setTextColor(R.id.roomTodoTime, context.resources.getColor(R.color.text_aaa))
            helper.setTextColor(R.id.todoTitle, context.resources.getColor(R.color.text_aaa))
            helper.setTextColor(R.id.todoInfo, context.resources.getColor(R.color.text_aaa))
        } else {
            helper.setTextColor(R.id.roomTodoTime, context.resources.getColor(R.color.text_777))
            helper.setTextColor(R.id.todoTitle, context.resources.getColor(R.color.text_333))
            helper.setTextColor(R.id.todoInfo, context.resources.getColor(R.color.text_777))
        }
        // icon by business type, gray variants for completed items
        if (item.isComplete == true) {
            // An unlisted or null business type maps to 0, which leaves the icon empty instead of
            // keeping a recycled row's image.
            tagIcon.setImageResource(
                when(item.businessType){
                    100 -> {R.mipmap.todo_6}
                    500 -> {R.mipmap.todo_1_g}
                    900 -> {R.mipmap.todo_4_g}
                    // Several business type codes share one icon here and in the open mapping
                    // below.
                    1000,1300,1001,1002,1003 -> {R.mipmap.ic_diangosis_gray}
                    1200 -> {R.mipmap.ic_multi_gray}
                    1100 -> {R.mipmap.icon_workrrom_ai1}
                    else -> 0
                }
            )
        }else{
            tagIcon.setImageResource(
                when(item.businessType){
                    100 -> {R.mipmap.icon_workspace_1}
                    500 -> {R.mipmap.icon_workspace_88}
                    900 -> {R.mipmap.service_icon_confirm}
                    1000,1300,1001,1002,1003 -> {R.mipmap.ic_diangosis}
                    1200 -> {R.mipmap.icon_workspace_multi}
                    1100 -> {R.mipmap.icon_workrrom_ai2}
                    else -> 0
                }
            )
        }

    }
}
