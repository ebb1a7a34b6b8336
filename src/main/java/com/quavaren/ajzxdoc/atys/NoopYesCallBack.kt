/*
 * Yes-callback with an empty body, for info dialogs whose button needs no follow-up.
 */
package com.quavaren.ajzxdoc.atys

import com.quavaren.ajzxdoc.dialog.CommonDialog

class NoopYesCallBack : CommonDialog.YesCallBack {
    override fun yes() {
    }
}
