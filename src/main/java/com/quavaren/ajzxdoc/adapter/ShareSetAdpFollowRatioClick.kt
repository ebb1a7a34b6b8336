/*
 * Opens SharePercentDialog so a member's follow share ratio can be edited from its row.
 */
package com.quavaren.ajzxdoc.adapter

import android.view.View
import android.widget.TextView
import com.quavaren.ajzxdoc.customview.BaseViewHolder
import com.quavaren.ajzxdoc.dialog.SharePercentDialog
import com.quavaren.ajzxdoc.ktbean.response.TeamInfoBean

class ShareSetAdpFollowRatioClick(
    val adp: ShareSetAdp,
    val itemShareFollow: TextView,
    val item: TeamInfoBean.TeamMember?,
    val holder: BaseViewHolder
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The label text minus "%" seeds the dialog, so "30%" arrives as "30".
        val dialog = SharePercentDialog(
            adp.context,
            itemShareFollow.text.toString().replace("%", "")
        )
        // Passes 2 and the doctor name, or "" when item is null, with a picker callback that holds
        // this listener to reach its adapter, item, label and holder.
        dialog.showIt(2, item?.memberDoctorName ?: "", ShareSetAdpFollowRatioPicked(this))
    }
}
