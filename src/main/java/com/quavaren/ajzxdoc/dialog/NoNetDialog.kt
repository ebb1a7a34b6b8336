/*
 * Non-cancelable dialog that sends the user to the system airplane-mode settings. It closes itself
 * only when a network is detected at the moment the button is tapped.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView

import com.quavaren.ajzxdoc.DocApplication
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.utils.NetworkType
import com.quavaren.ajzxdoc.utils.NetworkUtil

class NoNetDialog(c: Context) : Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_notnet)
        setCancelable(false)
    }

    /**
     * The listener is attached after super.show() because the first show runs onCreate. Before
     * that, findViewById cannot find the button.
     */
    public override fun show() {
        super.show()
        findViewById<TextView>(R.id.btGo).setOnClickListener {
            //跳转到系统的网络设置界面
            val intent = Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS)
            context.startActivity(intent)
            // The check runs right after the settings screen is launched. If there is still no
            // network then, the dialog stays open and another tap repeats the check.
            if (NetworkUtil.getNetworkType(DocApplication.mApp)!=NetworkType.NETWORK_NO){
                dismiss()
            }
        }
    }
}
