package com.quavaren.ajzxdoc.atys

import android.app.Activity
import com.quavaren.ajzxdoc.dialog.RefuseDialog

/**
 * Steps shared by the chat screens.
 */
object ChatProcessHelper {

    /**
     * Refuses the patient's request: RefuseDialog, titled with hint, asks for the reason and sends
     * it for consultId; the reason then goes to callBack.
     */
    fun refusePrescription(userManagedType: Int, activity: Activity, callBack: RefuseDialog.OnSucess, consultId: String,
                           type: Int, reason: String, hint: String, remark: String, consultType: Int, consultStatus: Int) {
        val dialog = RefuseDialog(activity, consultId, callBack)
        dialog.titleText = hint
        dialog.show()
    }
}
