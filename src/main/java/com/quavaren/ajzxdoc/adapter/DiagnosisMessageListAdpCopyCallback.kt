/*
 * Confirm action of the copy dialog: shows a success toast, then copies the row's TextView text,
 * read at the moment of confirming.
 */
package com.quavaren.ajzxdoc.adapter

import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.dialog.CommonDialog
import com.quavaren.ajzxdoc.utils.SystemUtil

internal class DiagnosisMessageListAdpCopyCallback(internal val owner: DiagnosisMessageListAdpCopyLongClick): CommonDialog.YesCallBack {
    override fun yes() {
        Toast("复制成功")
        SystemUtil.copy(owner.adapter.context, owner.tvContent.text.toString())
    }
}
