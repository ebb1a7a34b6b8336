package com.quavaren.ajzxdoc.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean
import com.quavaren.ajzxdoc.loadPic
import com.suke.widget.SwitchButton

/**
 * One team member with an online-consult row (type 1) and a follow-up row (type 2). Tapping a row
 * opens or closes that service (ShareSetAdpOnlineSwitchClick / ShareSetAdpFollowSwitchClick), the
 * edit buttons change the share (ShareSetAdpOnlineRatioClick / ShareSetAdpFollowRatioClick). Each
 * switch change reports the member to callBack, which saves it; positions match datas (no header).
 */
class ShareSetAdp(datas: ArrayList<TeamInfoBean.TeamMember>, val callBack: ServiceSettingsMemeberAdp.OnEditChange) :
    BaseQuickAdapter<TeamInfoBean.TeamMember, BaseViewHolder>(R.layout.share_set_list_item, datas) {

    override fun convert(holder: BaseViewHolder, item: TeamInfoBean.TeamMember) {
        holder.setText(R.id.tvName, item.memberDoctorName ?: "")
        loadPic(holder.getView<ImageView>(R.id.docIcon), item.headImg ?: "")

        val swEnableOnline = holder.getView<SwitchButton>(R.id.swEnableOnline)
        val itemShareOnline = holder.getView<TextView>(R.id.itemShareOnline)
        val btChangeOnline = holder.getView<View>(R.id.btChangeOnline)
        val swEnableFollow = holder.getView<SwitchButton>(R.id.swEnableFollow)
        val itemShareFollow = holder.getView<TextView>(R.id.itemShareFollow)
        val btChangeFollow = holder.getView<View>(R.id.btChangeFollow)

        // The listeners of a reused row are dropped before its state is set.
        swEnableOnline.setOnCheckedChangeListener(null)
        swEnableFollow.setOnCheckedChangeListener(null)
        showShare(item.consultOpenFlag == true, item.consultShareRatio, swEnableOnline, itemShareOnline, btChangeOnline)
        showShare(item.followOpenFlag == true, item.followShareRatio, swEnableFollow, itemShareFollow, btChangeFollow)

        holder.getView<View>(R.id.loOnline).setOnClickListener(ShareSetAdpOnlineSwitchClick(this, item, swEnableOnline, itemShareOnline, btChangeOnline))
        holder.getView<View>(R.id.loFollow).setOnClickListener(ShareSetAdpFollowSwitchClick(this, item, swEnableFollow, itemShareFollow, btChangeFollow))
        btChangeOnline.setOnClickListener(ShareSetAdpOnlineRatioClick(this, itemShareOnline, item, holder))
        btChangeFollow.setOnClickListener(ShareSetAdpFollowRatioClick(this, itemShareFollow, item, holder))

        // The flag follows the switch.
        swEnableOnline.setOnCheckedChangeListener { _, isChecked ->
            item.consultOpenFlag = isChecked
            callBack.change(holder.adapterPosition, item.consultShareRatio ?: "", 1)
        }
        swEnableFollow.setOnCheckedChangeListener { _, isChecked ->
            item.followOpenFlag = isChecked
            callBack.change(holder.adapterPosition, item.followShareRatio ?: "", 2)
        }
    }

    /** Open: the share in dark text and the edit button; closed: a red "未开通". */
    private fun showShare(open: Boolean, ratio: String?, sw: SwitchButton, share: TextView, btChange: View) {
        sw.isChecked = open
        if (open) {
            share.text = ratio?.let { "$it%" } ?: ""
            share.setTextColor(Color.parseColor("#333333"))
            btChange.visibility = View.VISIBLE
        } else {
            share.text = "未开通"
            share.setTextColor(Color.parseColor("#FF3131"))
            btChange.visibility = View.GONE
        }
    }
}
