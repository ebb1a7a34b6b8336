/*
 * Handles a successful accept response: it shows a toast, resets history paging to page 1, and
 * then reloads the chat data.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.widget.ImageView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.http.convert.CustomAction

class SetListenerAcceptSubscriber(val click: SetListenerAcceptClick, context: Context
                                  , showLoading: Boolean)
    : CustomAction<Any>(context, showLoading) {
    override fun httpSuccess(t: Any?) {
        Toast("操作成功")
        click.aty.hisPage = 1
        // Posting through the left button runs refreshData on the UI thread after 1000 ms, with
        // hisPage already set to 1.
        click.aty.findViewById<ImageView>(R.id.btLeft).postDelayed(object : Runnable {
            override fun run() {
                click.aty.refreshData()
            }
        }, 1000)
    }

}
