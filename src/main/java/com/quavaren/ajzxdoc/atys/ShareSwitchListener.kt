/*
 * Handles the share switch. Each change saves the new flag as the second saveManagerSets argument,
 * "1" for on and "0" for off, and shows or hides the bottom layout. When the team switch is on, it
 * also moves the share list entries between the activity's datas and tempDatas, so turning sharing
 * back on restores them.
 */
package com.quavaren.ajzxdoc.atys

import android.view.View
import android.widget.LinearLayout
import com.quavaren.ajzxdoc.R
import com.suke.widget.SwitchButton

class ShareSwitchListener(private val rootView: View, private val aty: RemoteManagerManagerSettingsAty) : SwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        if (isChecked) {
            aty.presenter?.saveManagerSets(aty, "1", null, null, null, null, null, null, null)
            rootView.findViewById<LinearLayout>(R.id.loBottom).visibility = View.VISIBLE
            // Turning sharing on while payType is 0 also calls dealPayType(true).
            if (aty.payType == 0) aty.dealPayType(true)
            if (rootView.findViewById<SwitchButton>(R.id.swTeam).isChecked) {
                aty.datas.addAll(aty.tempDatas); aty.tempDatas.clear(); aty.shareSetAdp.notifyDataSetChanged()
            }
        } else {
            aty.presenter?.saveManagerSets(aty, "0", null, null, null, null, null, null, null)
            rootView.findViewById<LinearLayout>(R.id.loBottom).visibility = View.GONE
            if (rootView.findViewById<SwitchButton>(R.id.swTeam).isChecked) {
                aty.tempDatas.addAll(aty.datas); aty.datas.clear(); aty.shareSetAdp.notifyDataSetChanged()
            }
        }
    }
}
