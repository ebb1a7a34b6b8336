/*
 * Splash-style screen opened from a push notification click: it shows the init layout, waits two
 * seconds, then opens HomeAty and finishes. A logged-in user first goes through Apis.login with
 * the stored WeChat values, and only that call's success callback navigates. onMessage parses the
 * push body into jumpType, date and key extras on the shared intent i. Those extras reach HomeAty
 * only if onMessage runs after onCreate builds i and before the delayed start fires.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.example.mymvp.okrx.BaseBean
import com.google.gson.Gson
import com.lzy.okgo.model.Response
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.http.Apis
import com.quavaren.ajzxdoc.javabean.MiPushBean
import com.quavaren.ajzxdoc.logIt
import com.quavaren.ajzxdoc.utils.SPUtils
import com.umeng.message.UmengNotifyClickActivity

class MipushTestActivity : UmengNotifyClickActivity() {

    companion object {
        private val TAG = MipushTestActivity::class.java.name
    }

    /**
     * Built in onCreate and filled by onMessage; while it is still null, the safe calls in
     * onMessage drop the extras.
     */
    var i: Intent? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aty_init)
        i = Intent(this,HomeAty::class.java)
        i?.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        findViewById<ImageView>(R.id.loGo).postDelayed({
            if(SPUtils.isLogin){
                // Missing stored values are sent as empty strings.
                Apis.login(this,SPUtils.wxNick ?: "",SPUtils.wxAva ?: "",SPUtils.wxUid ?: "",SPUtils.wxOpenId ?: "")?.subscribe(object : MyAction<Response<BaseBean>>(this) {
                    override fun httpSuccess(t: Response<BaseBean>) {
                        super.httpSuccess(t)
                        startActivity(i)
                        finish()
                    }
                })

            }
            else{
                startActivity(i)
                finish()
            }

        },2000)
    }

    public override fun onMessage(intent: Intent?) {
        super.onMessage(intent)

        val body = intent!!.getStringExtra("body")
        try {
            val job = Gson().fromJson<MiPushBean>(body, MiPushBean::class.java)
            i?.putExtra("jumpType",job.extra.jumpType)
            i?.putExtra("date",job.extra.date)
            // A missing FOREIGN_KEY becomes an empty string, so the key extra is never null.
            i?.putExtra("key",job.extra.FOREIGN_KEY?:"")
            logIt(body)
        } catch (e: Exception) {
            logIt("推送Json报错$e")
            e.printStackTrace()
        }

    }

}
