/*
 * Yes-callback for the enable-close dialog that turns the enable switch off once the user
 * confirms.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.suke.widget.SwitchButton

class EnableConfirmCallBack(private val owner: EnableSwitchClickListener) : CommonDialog.YesCallBack {

    override fun yes() {
        // Reaches the switch through the owning listener's activity header view.
        owner.aty.headView.findViewById<SwitchButton>(R.id.swEnable).isChecked = false

    }

}
