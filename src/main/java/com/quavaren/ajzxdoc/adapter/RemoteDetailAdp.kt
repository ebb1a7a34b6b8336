/*
 * Renders a detail screen as a mixed list whose row kind comes from each item's view type: reply
 * rows, a patient card, an attachments block with a nested list, and a memo. The init block maps
 * each type to a layout, and convert then fills only the views that layout holds. Every branch
 * reads just its own fields of the shared item class.
 */
package com.quavaren.ajzxdoc.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.RemoteDetailBean
import com.quavaren.ajzxdoc.loadPic

class RemoteDetailAdp(private val datas: ArrayList<RemoteDetailBean.Data.ViewDate>) : BaseMultiItemQuickAdapter<RemoteDetailBean.Data.ViewDate, BaseViewHolder>(datas) {
  /**
   * Types 0 and 1 share the reply layout, but convert has a branch only for 1, so a type-0 row
   * gets no bindings.
   */
  init {
    addItemType(0, R.layout.remote_detail_reply)
    addItemType(1, R.layout.remote_detail_reply)
    addItemType(2, R.layout.remote_detail_patient)
    addItemType(3, R.layout.remote_detail_filereport)
    addItemType(4, R.layout.remote_detail_remark)
  }


  override fun convert(helper: BaseViewHolder, item: RemoteDetailBean.Data.ViewDate) {

    when (helper.itemViewType) {
      1 -> {
        // Each reply type sets visibility for all four views, so a recycled row doesn't keep
        // another reply type's layout. Types 1, 4 and 5 show only replyContent; a value not listed
        // binds nothing.
        when (item.replyType) {
          1 -> {
            helper.setText(R.id.itemTime, item.replyContent)
            helper.setVisible(R.id.itemTime, true)
            helper.setVisible(R.id.replyEtc, false)
            helper.setVisible(R.id.tv3, false)
            helper.setVisible(R.id.itemDes, false)
          }
          // Follow-up reply: the date goes in itemTime and the next exam in itemDes, with the
          // extra label rows shown.
          2 -> {
            helper.setText(R.id.itemTime, item.nextFollowUpDate)
            helper.setVisible(R.id.itemTime, true)
            helper.setText(R.id.itemDes, item.nextExam)
            helper.setVisible(R.id.replyEtc, true)
            helper.setVisible(R.id.tv3, true)
            helper.setVisible(R.id.itemDes, true)
          }
          // Only the extra exam list is shown, under a relabelled tv3; itemTime is hidden.
          3 -> {
            helper.setText(R.id.tv3, "补充检查项目：")
            helper.setText(R.id.itemDes, item.nextExam)
            helper.setVisible(R.id.replyEtc, false)
            helper.setVisible(R.id.tv3, true)
            helper.setVisible(R.id.itemDes, true)
            helper.setVisible(R.id.itemTime, false)
          }
          4 -> {
            helper.setText(R.id.itemTime, item.replyContent)
            helper.setVisible(R.id.itemTime, true)
            helper.setVisible(R.id.replyEtc, false)
            helper.setVisible(R.id.tv3, false)
            helper.setVisible(R.id.itemDes, false)
          }
          5 -> {
            helper.setText(R.id.itemTime, item.replyContent)
            helper.setVisible(R.id.itemTime, true)
            helper.setVisible(R.id.replyEtc, false)
            helper.setVisible(R.id.tv3, false)
            helper.setVisible(R.id.itemDes, false)
          }
        }
      }
      2 -> {
        //患者
        helper.setText(R.id.name, item.realName)
        helper.getView<ImageView>(R.id.patientSex)?.apply {
          // Sex 1 gives the man icon; any other value gives the women icon.
          when (item.sex) {
            1 -> setImageResource(R.mipmap.icon_man)
            else -> setImageResource(R.mipmap.icon_women)
          }
        }
        helper.setText(R.id.patientAge, "${item.age}岁")
        helper.getView<ImageView>(R.id.patientAva)?.apply {
          loadPic(item.headImg ?: "")
        }

        // Only isOper equal to 1 reads as operated; any other value reads as not operated.
        helper.setText(R.id.patientOper, if (1 != item.isOper) "未手术" else "已手术")
        helper.setText(R.id.patientProblem, item.diseaseType)
        helper.setText(R.id.itemLoc, "${item.provc} ${item.city}")
      }
      3 -> {
        //附件
        helper.getView<RecyclerView>(R.id.filesList)?.apply {
          // A new layout manager and file adapter are built on every bind, so the nested list
          // matches the bound item.
          layoutManager = LinearLayoutManager(this@RemoteDetailAdp.context)
          // With no checkList the adapter is set to null, which empties the nested list instead of
          // leaving a recycled row's files.
          val adp = if (null != item.checkList) RemoteDetailFileListAdp(item.checkList!!) else null
          // An exception from attaching the adapter is dropped, leaving the row as it was.
          try {
            adapter = adp
          } catch (e: Exception) {
          }
        }
      }
      4 -> {
        //备注
        helper.setText(R.id.memo, if (item.memo.isNullOrEmpty()) "无备注" else item.memo)
      }
    }
  }
}
