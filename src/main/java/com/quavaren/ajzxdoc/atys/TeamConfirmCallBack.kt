/*
 * Yes-callback for the team-close dialog that unchecks the team switch in the owning activity's
 * header.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.suke.widget.SwitchButton

class TeamConfirmCallBack(private val owner:TeamSwitchClickListener):CommonDialog.YesCallBack{

    override fun yes() {
        owner.aty.headView.findViewById<SwitchButton>(R.id.swTeam).isChecked=false
    }

}
